/*
 * Holds one method that prints a fixed line to standard output and nothing else.
 */
package com.privatix.saomiaoquan.activity;

/**
 * 这是一个无操作占位符类。
 */
public class NoOpPlaceholder {

    /**
     * 仅打印一行信息，不执行其他操作。
     */
    public void doNothing() {
        System.out.println("This is SnAVxHNcvlJunk, doing nothing.");
    }
}
