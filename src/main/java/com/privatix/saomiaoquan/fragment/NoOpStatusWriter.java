/*
 * Prints one fixed message to standard output when doNothing is called.
 */
package com.privatix.saomiaoquan.fragment;

public class NoOpStatusWriter {
    public void doNothing() {
        System.out.println("This is SArPiDnNvzJunk, doing nothing.");
    }
}
