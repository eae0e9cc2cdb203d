/*
 * Holds no state; each doNothing call prints one fixed line to standard output.
 */
package com.privatix.saomiaoquan;

public class NoOpPrinterStubTwo {
    public void doNothing(){
        System.out.println("This is RYbECHkWtpJunk, doing nothing.");
    }
}
