/*
 * Prints one fixed line to standard output on each doNothing call and holds no state.
 */
package com.privatix.saomiaoquan.activity;

public class NoOpPrinterFour {
    public void doNothing() {
        System.out.println("This is BcEkIePWpHJunk, doing nothing.");
    }
}
