/*
 * Callback that carries an int type, a name and a cataPath string together.
 */
package com.privatix.saomiaoquan.myinterface;

public interface OutListener {
    void outType(int type, String name, String cataPath);
}
