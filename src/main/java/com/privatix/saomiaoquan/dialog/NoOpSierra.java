/*
 * Prints one fixed line to standard output when doNothing is called.
 */
package com.privatix.saomiaoquan.dialog;

public class NoOpSierra {
    public void doNothing() {
        System.out.println("This is UmKYcDtpVBJunk, doing nothing.");
    }
}
