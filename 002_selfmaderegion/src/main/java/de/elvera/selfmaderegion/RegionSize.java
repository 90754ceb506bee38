/*
 * Holds the allowed minimum and maximum length and width of a region; Configuration keeps one per
 * group and world in its RegionSize map. Getters throw IllegalStateException for a value not yet
 * set, which after the no-argument constructor means all four until setters fill them.
 */
package de.elvera.selfmaderegion;

import de.elvera.selfmaderegion.exceptions.MinimumValueIsGreaterThanMaximumValueException;

public class RegionSize {
    
    private Integer minLength;
    private Integer minWidth;
    private Integer maxLength;
    private Integer maxWidth;
    
    public RegionSize(){
        minLength = null;
        minWidth = null;
        maxLength = null;
        maxWidth = null;
    }

    /**
     * Equal minimum and maximum are accepted: (10, 10, 50, 50) succeeds, while a minLength of 60
     * against a maxLength of 50 throws before any field is set. The setters below do no such
     * check.
     */
    public RegionSize(int minLength, int minWidth, int maxLength, int maxWidth) throws MinimumValueIsGreaterThanMaximumValueException {
        // Check
        if (!(minLength <= maxLength) || !(minWidth <= maxWidth))
            throw new MinimumValueIsGreaterThanMaximumValueException(); 
        
        // Set the Values
        this.minLength = minLength;
        this.minWidth = minWidth;
        this.maxLength = maxLength;
        this.maxWidth = maxWidth;
    }
    
    @Override
    public String toString(){
        return super.toString() + " "
            +"(Min: "
                +this.minLength+" * "+this.minWidth+", "
                +"Max: "
                +this.maxLength+" * "+this.maxWidth
            +")";
    }

    // Getters and Setters
    public int getMinLength() throws IllegalStateException {
        if (this.minLength == null) throw new IllegalStateException();
        return minLength;
    }

    public int getMinWidth() throws IllegalStateException {
        if (this.minWidth == null) throw new IllegalStateException();
        return minWidth;
    }

    public int getMaxLength() throws IllegalStateException {
        if (this.maxLength == null) throw new IllegalStateException();
        return maxLength;
    }

    public int getMaxWidth() throws IllegalStateException {
        if (this.maxWidth == null) throw new IllegalStateException();
        return maxWidth;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
