/*
 * Prints one fixed message to standard output when doNothing is called.
 */
package com.privatix.saomiaoquan.save;

public class NoOpStub10 {
    public void doNothing() {
        System.out.println("This is FjhInziafoJunk, doing nothing.");
    }
}
