/*
 * Holds one method whose only effect is printing a fixed line.
 */
package com.privatix.saomiaoquan.adapter;

public class NoOpStub35 {

    public void doNothing() {
        System.out.println("This is ezkKGGUAaBJunk, doing nothing.");
    }

}
