/*
 * doNothing prints one fixed line to standard output; no state is kept.
 */
package com.privatix.saomiaoquan.activity;

public class NoOpStubNine {
    public void doNothing() {
        System.out.println("This is MLpTutFXJaJunk, doing nothing.");
    }
}
