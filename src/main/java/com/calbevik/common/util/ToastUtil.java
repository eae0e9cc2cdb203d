/*
 * Shows a short toast with the application context, so callers need no screen.
 */
package com.calbevik.common.util;

import android.widget.Toast;

import com.calbevik.common.CApplication;

public class ToastUtil {
    public static void showShortToast(String msg) {
        Toast.makeText(CApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
