/*
 * Holds one method that prints a fixed line to standard output.
 */
package com.privatix.saomiaoquan.adapter;

public class AdapterStub04 {
    public void doNothing() {
        System.out.println("This is CsTuEDvXNeJunk, doing nothing.");
    }
}
