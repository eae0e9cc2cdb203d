/*
 * Holds one method whose only effect is printing a fixed line.
 */
package com.privatix.saomiaoquan.adapter;

public class NoOpStub34 {

    public void doNothing() {
        System.out.println("This is eaxCzqHMmBJunk, doing nothing.");
    }

}
