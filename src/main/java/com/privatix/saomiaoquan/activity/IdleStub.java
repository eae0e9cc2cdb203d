/*
 * Holds one method that only prints a fixed message to standard output.
 */
package com.privatix.saomiaoquan.activity;

public class IdleStub {

    public void doNothing() {
        System.out.println("This is QCKgDoByHHJunk, doing nothing.");
    }

}
