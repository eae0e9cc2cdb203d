/*
 * Prints one fixed line to standard output when doNothing is called; keeps no state.
 */
package com.privatix.saomiaoquan.activity;

public class NoOpStub14 {
    public void doNothing() {
        System.out.println("This is XihwUsOiLjJunk, doing nothing.");
    }
}
