package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;

// PLACEHOLDER: compile-only shell, to be completed by its issue.
public class PublicTextDialog extends Dialog {
    public PublicTextDialog(Context context, String title, String content, com.calbevik.common.myinterface.PublicTextDialogInterface listener) {
        super(context);
    }
}
