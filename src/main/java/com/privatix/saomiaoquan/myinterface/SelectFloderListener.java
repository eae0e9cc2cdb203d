/*
 * Callback that hands over a chosen folder as a DirData label and path.
 */
package com.privatix.saomiaoquan.myinterface;

import com.privatix.saomiaoquan.model.DirData;

public interface SelectFloderListener {
    void sclectDir(DirData data);
}
