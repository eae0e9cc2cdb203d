/*
 * Prints one fixed message to standard output and has no other effect.
 */
package com.privatix.saomiaoquan.fragment;

public class NoOpStub07 {
    public void doNothing() {
        System.out.println("This is CaAwqaFUXLJunk, doing nothing.");
    }
}
