/*
 * Checked exception for two locations that lie in different worlds; its four constructors only
 * hand the message, the cause or both on to Exception.
 */
package de.elvera.selfmaderegion.exceptions;

public class LocationsAreInDifferentWorldsException extends Exception {

	private static final long serialVersionUID = 2336391183517110243L;

	public LocationsAreInDifferentWorldsException() {
		super();
	}
	
	public LocationsAreInDifferentWorldsException(String description) {
		super(description);
	}
	
	public LocationsAreInDifferentWorldsException(Throwable cause) {
		super(cause);
	}
	
	public LocationsAreInDifferentWorldsException(String description, Throwable cause) {
		super(description, cause);
	}
	
}
