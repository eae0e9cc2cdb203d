/*
 * Integer codes for the four document kinds, numbered 1 to 4.
 */
package com.privatix.saomiaoquan.util;

public class FileType {
    public static final int IMAGE = 1;
    public static final int EXCEL = 2;
    public static final int WORD = 3;
    public static final int PDF = 4;

}
