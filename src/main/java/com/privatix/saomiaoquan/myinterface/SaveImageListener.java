/*
 * ImageSaveUtil.saveToGallery calls it with whether the picture was written.
 */
package com.privatix.saomiaoquan.myinterface;

public interface SaveImageListener {
    void saveListener(boolean isSuccess);
}
