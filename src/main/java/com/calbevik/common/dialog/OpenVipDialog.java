package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;

// PLACEHOLDER: compile-only shell, to be completed by its issue.
public class OpenVipDialog extends Dialog {
    public OpenVipDialog(Context context, com.calbevik.common.myinterface.UpdateListener listener) {
        super(context);
    }
}
