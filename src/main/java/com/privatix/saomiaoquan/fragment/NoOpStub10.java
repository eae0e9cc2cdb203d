/*
 * Prints one fixed message to standard output and has no other effect.
 */
package com.privatix.saomiaoquan.fragment;

public class NoOpStub10 {
    public void doNothing() {
        System.out.println("This is DFtATFXSRwJunk, doing nothing.");
    }
}
