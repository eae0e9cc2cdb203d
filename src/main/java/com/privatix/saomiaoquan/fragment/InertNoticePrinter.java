/*
 * Prints one fixed message to standard output when doNothing is called.
 */
package com.privatix.saomiaoquan.fragment;

public class InertNoticePrinter {
    public void doNothing() {
        System.out.println("This is OSRprVRCNWJunk, doing nothing.");
    }
}
