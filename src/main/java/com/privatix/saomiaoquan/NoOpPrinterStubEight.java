/*
 * Holds no state; each doNothing call prints one fixed line to standard output.
 */
package com.privatix.saomiaoquan;

public class NoOpPrinterStubEight {
    public void doNothing(){
        System.out.println("This is VbCCXKULNRJunk, doing nothing.");
    }
}
