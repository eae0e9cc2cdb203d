/*
 * Prints one fixed message to standard output when doNothing is called.
 */
package com.privatix.saomiaoquan.save;

public class NoOpStub50 {
    public void doNothing() {
        System.out.println("This is apWBgrQxOYJunk, doing nothing.");
    }
}
