/*
 * Wraps a File for a multi-type list; getItemType asks the file system each time it is called, so
 * setFile must come before the adapter asks for a type.
 */
package com.privatix.saomiaoquan.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * A row of a file list: type 1 for a folder, type 2 for a file.
 */
public class FileData implements MultiItemEntity {
    private File file;
    private int dirLength;
    private boolean check;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getDirLength() {
        return dirLength;
    }

    public void setDirLength(int dirLength) {
        this.dirLength = dirLength;
    }

    public boolean isCheck() {
        return check;
    }

    @Override
    public int getItemType() {
        // A path that does not exist is not a directory, so it gets type 2, the file row.
        return file.isDirectory() ? 1 : 2;
    }
}
