/*
 * Holds one method whose only effect is printing a fixed line.
 */
package com.privatix.saomiaoquan.adapter;

public class NoOpStub01 {

    public void doNothing() {
        System.out.println("This is MCJABwBwqJJunk, doing nothing.");
    }

}
