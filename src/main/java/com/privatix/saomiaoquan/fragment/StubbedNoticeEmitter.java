/*
 * Prints one fixed message to standard output when doNothing is called.
 */
package com.privatix.saomiaoquan.fragment;

public class StubbedNoticeEmitter {
    public void doNothing() {
        System.out.println("This is QOHoYndnnFJunk, doing nothing.");
    }
}
