/*
 * Holds one method that only prints a fixed line to standard output.
 */
package com.privatix.saomiaoquan.wxapi;

public class NoOpStubTwo {
    public void doNothing() {
        System.out.println("This is CTFoJrUTZfJunk, doing nothing.");
    }
}
