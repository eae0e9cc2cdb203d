/*
 * Prints one fixed line to standard output; holds no state.
 */
package com.privatix.saomiaoquan.dialog;

public class DialogJunkBeacon {
    public void doNothing() {
        System.out.println("This is AaEjXmvFEpJunk, doing nothing.");
    }
}
