/*
 * Holds one method that only prints a fixed line to standard output.
 */
package com.privatix.saomiaoquan.wxapi;

public class NoOpStubNine {
    public void doNothing() {
        System.out.println("This is FYElsayChrJunk, doing nothing.");
    }
}
