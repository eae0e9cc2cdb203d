/*
 * doNothing prints one fixed line to standard output; no state is kept.
 */
package com.privatix.saomiaoquan.activity;

public class NoOpStubFive {
    public void doNothing() {
        System.out.println("This is LPBnTuGiudJunk, doing nothing.");
    }
}
