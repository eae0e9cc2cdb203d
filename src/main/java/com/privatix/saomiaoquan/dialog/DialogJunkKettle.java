/*
 * Prints one fixed line to standard output; holds no state.
 */
package com.privatix.saomiaoquan.dialog;

public class DialogJunkKettle {
    public void doNothing() {
        System.out.println("This is FyDkUsQwcwJunk, doing nothing.");
    }
}
