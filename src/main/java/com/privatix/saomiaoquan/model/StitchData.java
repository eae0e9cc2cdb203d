/*
 * A template's number, its image count and its preview image id are fixed when it is built; only
 * the check flag changes, through setCheck. The preview id and the flag are the only values this
 * class lets others read.
 */
package com.privatix.saomiaoquan.model;

/**
 * A stitching template: its number within the set, the count of images it holds, its preview.
 */
public class StitchData {
    private final int id;
    private final int num;
    private final int imageId;
    private boolean check;

    public StitchData(int id, int num, int imageId, boolean check) {
        this.id = id;
        this.num = num;
        this.imageId = imageId;
        this.check = check;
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
