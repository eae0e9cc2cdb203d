/*
 * Holds no state; each doNothing call prints one fixed line to standard output.
 */
package com.privatix.saomiaoquan;

public class NoOpPrinterStubOne {
    public void doNothing(){
        System.out.println("This is RMqMMNNVbxJunk, doing nothing.");
    }
}
