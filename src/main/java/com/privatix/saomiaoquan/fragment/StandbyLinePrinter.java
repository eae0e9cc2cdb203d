/*
 * Prints one fixed message to standard output when doNothing is called.
 */
package com.privatix.saomiaoquan.fragment;

public class StandbyLinePrinter {
    public void doNothing() {
        System.out.println("This is VRKxjOEfyBJunk, doing nothing.");
    }
}
