/*
 * ImageSaveUtil passes the outcome here together with the path it was given.
 */
package com.privatix.saomiaoquan.myinterface;

public interface SaveImageToSdcardListener {
    void saveListener(boolean isSuccess, String path);
}
