/*
 * Holds no state; each doNothing call prints one fixed line to standard output.
 */
package com.privatix.saomiaoquan;

public class NoOpPrinterStubSeven {
    public void doNothing(){
        System.out.println("This is UQkgMgTGkuJunk, doing nothing.");
    }
}
