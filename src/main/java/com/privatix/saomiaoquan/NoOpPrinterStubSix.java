/*
 * Holds no state; each doNothing call prints one fixed line to standard output.
 */
package com.privatix.saomiaoquan;

public class NoOpPrinterStubSix {
    public void doNothing(){
        System.out.println("This is TNYnVOHPZaJunk, doing nothing.");
    }
}
