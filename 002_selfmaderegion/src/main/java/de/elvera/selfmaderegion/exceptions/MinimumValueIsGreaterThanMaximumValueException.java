/*
 * Checked exception for a minimum value that is larger than its maximum; each of its four
 * constructors only passes the message and cause it gets on to Exception.
 */
package de.elvera.selfmaderegion.exceptions;

public class MinimumValueIsGreaterThanMaximumValueException extends Exception {

	private static final long serialVersionUID = -5109871024315732395L;

	public MinimumValueIsGreaterThanMaximumValueException() {
		super();
	}
	
	public MinimumValueIsGreaterThanMaximumValueException(String description) {
		super(description);
	}
	
	public MinimumValueIsGreaterThanMaximumValueException(Throwable cause) {
		super(cause);
	}
	
	public MinimumValueIsGreaterThanMaximumValueException(String description, Throwable cause) {
		super(description, cause);
	}
	
}
