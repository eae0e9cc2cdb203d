package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;

// PLACEHOLDER: compile-only shell, to be completed by its issue.
public class LoginDialog extends Dialog {
    public LoginDialog(Context context, com.calbevik.common.myinterface.LoginListener listener) {
        super(context);
    }
}
