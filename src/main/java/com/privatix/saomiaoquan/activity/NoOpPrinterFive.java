/*
 * Prints one fixed line to standard output when doNothing is called, keeping no state.
 */
package com.privatix.saomiaoquan.activity;

public class NoOpPrinterFive {
    public void doNothing() {
        System.out.println("This is BkPilZNqhLJunk, doing nothing.");
    }
}
