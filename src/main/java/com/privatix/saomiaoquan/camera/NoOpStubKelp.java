/*
 * Holds a single method that prints one fixed line to standard output.
 */
package com.privatix.saomiaoquan.camera;

/** @noinspection unused*/
public class NoOpStubKelp {
    public void doNothing() {
        System.out.println("This is UlMpssGVJtJunk, doing nothing.");
    }
}
