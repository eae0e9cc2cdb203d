/*
 * A serializable holder for a list of strings, so the whole list travels as one extra; the setter
 * stores the list it gets and the getter returns that same list.
 */
package com.privatix.saomiaoquan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Paths (or texts) handed from one screen to the next under the extra "data".
 */
public class ImageData implements Serializable {
    private List<String> pathList;

    public List<String> getPathList() {
        return pathList;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }
}
