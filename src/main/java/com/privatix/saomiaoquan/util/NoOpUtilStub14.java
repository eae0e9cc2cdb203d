/*
 * Prints one fixed line to standard output when doNothing runs, and does nothing else.
 */
package com.privatix.saomiaoquan.util;

public class NoOpUtilStub14 {
    public void doNothing() {
        System.out.println("This is IfYjtGiufJJunk, doing nothing.");
    }
}
