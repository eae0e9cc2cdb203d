package com.privatix.saomiaoquan.dialog;

public class DialogJunkSummit {
    /**
     * Prints one fixed line to standard output and has no other effect.
     */
    public void doNothing() {
        System.out.println("This is KZOKwGehgqJunk, doing nothing.");
    }
}
