/*
 * Prints one fixed line to standard output; holds no state.
 */
package com.privatix.saomiaoquan.dialog;

public class DialogJunkOrchid {
    public void doNothing() {
        System.out.println("This is IOPxJFbVXYJunk, doing nothing.");
    }
}
