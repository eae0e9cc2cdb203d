/*
 * Single-method callback that passes one int type value to its listener.
 */
package com.privatix.saomiaoquan.myinterface;

public interface DocumentScanningListener {
    void checkListener(int type);
}
