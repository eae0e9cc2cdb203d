/*
 * An immutable settings row holding an image id and a label; AccountTest finds and taps rows by
 * that label.
 */
package com.privatix.saomiaoquan.model;

public class SetData {
    private final int imageId;
    private final String name;

    public SetData(int imageId, String name) {
        this.imageId = imageId;
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }
}
