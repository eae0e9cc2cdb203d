package com.privatix.saomiaoquan.activity;

// Placeholder class that only prints a fixed message.
public class NoOpLoggerBravo {
    /**
     * Prints one fixed line to standard output and has no other effect.
     */
    public void doNothing() {
        System.out.println("This is DDKpBFFEKSJunk, doing nothing.");
    }
}
