/*
 * Holds no state; each doNothing call prints one fixed line to standard output.
 */
package com.privatix.saomiaoquan;

public class NoOpPrinterStubNine {
    public void doNothing(){
        System.out.println("This is WtSjxwWLNmJunk, doing nothing.");
    }
}
