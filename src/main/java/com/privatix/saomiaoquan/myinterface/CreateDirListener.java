/*
 * Callback with the folder name typed in the dialog; MainFragment3 creates that folder under its
 * current path.
 */
package com.privatix.saomiaoquan.myinterface;

public interface CreateDirListener {
    void saveListener(String name);
}
