package com.calbevik.common.view.dialog;

import android.app.Dialog;
import android.content.Context;

// PLACEHOLDER: compile-only shell, to be completed by its issue.
public class PublicEditDialog extends Dialog {
    public PublicEditDialog(Context context, String title, com.calbevik.common.myinterface.PublicEditInterface listener) {
        super(context);
    }
}
