/*
 * Holds one method that prints a fixed line to standard output.
 */
package com.privatix.saomiaoquan.activity;

public class ActivityStub16 {
    public void doNothing() {
        System.out.println("This is tzTUcfNfHqJunk, doing nothing.");
    }
}
