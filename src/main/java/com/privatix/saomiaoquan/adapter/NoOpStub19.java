/*
 * Holds one method whose only effect is printing a fixed line.
 */
package com.privatix.saomiaoquan.adapter;

public class NoOpStub19 {

    public void doNothing() {
        System.out.println("This is YDSvFDofxIJunk, doing nothing.");
    }

}
