/*
 * An immutable pair of a label and a folder path: one trail entry, whose path MainFragment3 reads
 * back when it is tapped.
 */
package com.privatix.saomiaoquan.model;

public class DirData {
    private final String name;
    private final String path;

    public DirData(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
