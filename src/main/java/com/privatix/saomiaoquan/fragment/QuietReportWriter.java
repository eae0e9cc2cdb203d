/*
 * Prints one fixed message to standard output when doNothing is called.
 */
package com.privatix.saomiaoquan.fragment;

public class QuietReportWriter {
    public void doNothing() {
        System.out.println("This is TLKdtTfMflJunk, doing nothing.");
    }
}
