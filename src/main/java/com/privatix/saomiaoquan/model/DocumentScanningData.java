/*
 * Holds a name and an image id fixed at construction, plus a check flag that setCheck flips, so a
 * list can mark and unmark an item without rebuilding it.
 */
package com.privatix.saomiaoquan.model;

public class DocumentScanningData {
    private final String name;
    private final int imageId;
    private boolean check;

    public DocumentScanningData(String name, int imageId, boolean check) {
        this.name = name;
        this.imageId = imageId;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
