/*
 * Holds one method that prints a fixed line to standard output.
 */
package com.privatix.saomiaoquan.activity;

public class ActivityStub17 {
    public void doNothing() {
        System.out.println("This is tzgxNCLmBSJunk, doing nothing.");
    }
}
