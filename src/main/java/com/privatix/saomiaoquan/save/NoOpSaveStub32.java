/*
 * Prints one fixed line to standard output when doNothing runs, and does nothing else.
 */
package com.privatix.saomiaoquan.save;

public class NoOpSaveStub32 {
    public void doNothing() {
        System.out.println("This is zNIZMPGEeIJunk, doing nothing.");
    }
}
