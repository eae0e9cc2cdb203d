/*
 * Holds no state; each doNothing call prints one fixed line to standard output.
 */
package com.privatix.saomiaoquan;

public class NoOpPrinterStubFour {
    public void doNothing(){
        System.out.println("This is SYuerwvwONJunk, doing nothing.");
    }
}
