/*
 * Holds one method that only prints a fixed line to standard output.
 */
package com.privatix.saomiaoquan.wxapi;

public class NoOpStubThirtyFour {
    public void doNothing() {
        System.out.println("This is OskhpOLgKfJunk, doing nothing.");
    }
}
