/*
 * Fills a shared layout's title and message from the arguments and wires the cancel and confirm
 * buttons to the matching PublicTextDialogInterface methods, each closing the dialog before
 * calling back.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PublicTextDialogInterface;

/**
 * Asks the user to confirm: a title, a message, cancel and confirm.
 */
public class PublicTextDialog extends Dialog {

    public PublicTextDialog(Context context, String title, String content, PublicTextDialogInterface publicTextDialogInterface) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_public_text_layout);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        // The dialog keeps the default cancelable state, so back dismisses it without calling
        // either callback.
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                publicTextDialogInterface.cancleClick();
            }
        });
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before enterClick, so any dialog the callback opens appears with
                // this one already gone.
                dismiss();
                publicTextDialogInterface.enterClick();
            }
        });
    }
}
