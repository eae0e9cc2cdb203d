/*
 * Holds a single method that prints one fixed line to standard output.
 */
package com.privatix.saomiaoquan.camera;

/** @noinspection unused*/
public class NoOpStubCedar {
    public void doNothing() {
        System.out.println("This is DkHLMGQnFnJunk, doing nothing.");
    }
}
