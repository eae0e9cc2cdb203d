/*
 * Keeps at most one top notice in the shared instance. showTopDialog closes the previous notice,
 * then wraps the text in a padded white TextView inside a borderless dialog pinned to the top
 * edge. dimissTopDialog closes and forgets it, and may be called when nothing is shown.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A notice at the top of the screen that tells why a permission is asked for, while the system
 * asks for it.
 */
public class TopDialogUtil {
    private static final TopDialogUtil instance = new TopDialogUtil();
    private Dialog dialog;

    public static TopDialogUtil getInstance() {
        return instance;
    }

    public void showTopDialog(String text, Context context) {
        // Without this, a second call would leave the first notice on screen with no reference
        // left to close it.
        dimissTopDialog();
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(15);
        textView.setPadding(40, 30, 40, 30);
        textView.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(textView);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.TOP);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // No dimming keeps the window beneath visible, and FLAG_NOT_TOUCH_MODAL lets touches
        // outside the notice reach that window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialog.show();
    }

    public void dimissTopDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
