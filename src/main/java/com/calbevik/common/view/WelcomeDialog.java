/*
 * Builds in code, without a layout file, a white full-screen dialog holding a centered spinner.
 */
package com.calbevik.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Full-screen waiting screen shown while the hot-start splash ad loads.
 */
public class WelcomeDialog extends Dialog {
    public WelcomeDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        FrameLayout content = new FrameLayout(context);
        content.setBackgroundColor(Color.WHITE);
        content.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
        // A white window background matches the content, so no default dialog frame or gap shows
        // around it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Back cannot close it; whoever shows it must dismiss it.
        setCancelable(false);
    }
}
