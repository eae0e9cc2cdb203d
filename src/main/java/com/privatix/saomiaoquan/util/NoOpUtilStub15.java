/*
 * Prints one fixed line to standard output when doNothing runs, and does nothing else.
 */
package com.privatix.saomiaoquan.util;

public class NoOpUtilStub15 {
    public void doNothing() {
        System.out.println("This is KEDAPtJHLPJunk, doing nothing.");
    }
}
