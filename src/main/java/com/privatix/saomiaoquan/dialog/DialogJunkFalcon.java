/*
 * Prints one fixed line to standard output; holds no state.
 */
package com.privatix.saomiaoquan.dialog;

public class DialogJunkFalcon {
    public void doNothing() {
        System.out.println("This is DoBDpusBZiJunk, doing nothing.");
    }
}
