/*
 * OpenVipDialog's three choices, each called after the dialog has closed.
 */
package com.calbevik.common.myinterface;

public interface UpdateListener {
    void dismiss();

    void update();

    void exit();
}
