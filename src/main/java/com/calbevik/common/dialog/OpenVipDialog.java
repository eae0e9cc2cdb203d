/*
 * Builds a fixed-layout dialog whose three buttons each close it and then call exactly one
 * UpdateListener method: btn_enter calls update, btn_cancel calls dismiss, btn_to_vip calls exit.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.UpdateListener;

/**
 * Offered when a non-member leaves the membership screen: watch a rewarded video instead (update),
 * leave (dismiss), or stay and buy (exit).
 */
public class OpenVipDialog extends Dialog {

    public OpenVipDialog(Context context, UpdateListener listener) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_open_vip_layout);
        // Back presses and outside taps cannot close it, so the listener always receives one of
        // the three choices.
        setCancelable(false);
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before the callback lets the listener open another screen or dialog
                // without this one still on top.
                dismiss();
                listener.update();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.dismiss();
            }
        });
        findViewById(R.id.btn_to_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.exit();
            }
        });
    }
}
