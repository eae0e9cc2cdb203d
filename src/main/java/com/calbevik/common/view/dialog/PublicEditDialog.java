/*
 * Reads a title and an edit box from a shared layout; cancel reports cancle and closes, while
 * confirm trims the text and, if anything is left, passes it to enter and closes.
 */
package com.calbevik.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PublicEditInterface;
import com.calbevik.common.util.ToastUtil;

/**
 * Asks for a line of text, such as a new file name; an empty one is refused.
 */
public class PublicEditDialog extends Dialog {

    public PublicEditDialog(Context context, String title, PublicEditInterface publicEditInterface) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_public_edit_layout);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        EditText edtContent = findViewById(R.id.edt_content);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the text dialogs, the callback runs before dismiss here.
                publicEditInterface.cancle();
                dismiss();
            }
        });
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edtContent.getText().toString().trim();
                // Whitespace-only input trims to empty too; the dialog stays open and enter is not
                // called.
                if (content.isEmpty()) {
                    ToastUtil.showShortToast("请输入内容");
                    return;
                }
                // enter receives the trimmed text, so leading and trailing spaces never reach the
                // caller.
                publicEditInterface.enter(content);
                dismiss();
            }
        });
    }
}
