/*
 * Holds a single method that prints one fixed line to standard output.
 */
package com.privatix.saomiaoquan.camera;

/** @noinspection unused*/
public class NoOpStubAlpha {
    public void doNothing() {
        System.out.println("This is AEAiuQFaVzJunk, doing nothing.");
    }
}
