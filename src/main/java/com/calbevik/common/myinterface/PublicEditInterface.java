/*
 * PublicEditDialog's callbacks: enter gets the trimmed, non-empty text; cancle gets nothing.
 */
package com.calbevik.common.myinterface;

public interface PublicEditInterface {
    void enter(String content);

    void cancle();
}
