/*
 * Holds one method that only prints a fixed message to standard output.
 */
package com.privatix.saomiaoquan.activity;

public class IdleRunner {

    public void doNothing() {
        System.out.println("This is QHzAaMKGvNJunk, doing nothing.");
    }

}
