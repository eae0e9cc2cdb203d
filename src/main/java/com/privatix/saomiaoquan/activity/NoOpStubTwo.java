/*
 * doNothing prints one fixed line to standard output; no state is kept.
 */
package com.privatix.saomiaoquan.activity;

public class NoOpStubTwo {
    public void doNothing() {
        System.out.println("This is IwmRbbmqvvJunk, doing nothing.");
    }
}
