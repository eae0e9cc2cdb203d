package com.privatix.saomiaoquan.activity;

// Placeholder class that only prints a fixed message.
public class NoOpLoggerAlpha {
    /**
     * Prints one fixed line to standard output and has no other effect.
     */
    public void doNothing() {
        System.out.println("This is CwPbZyqNthJunk, doing nothing.");
    }
}
