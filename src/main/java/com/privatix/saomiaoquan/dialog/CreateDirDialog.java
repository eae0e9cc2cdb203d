package com.privatix.saomiaoquan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.calbevik.common.util.ToastUtil;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.myinterface.CreateDirListener;

/**
 * Asks for the name of a new folder; the listener creates it.
 */
public class CreateDirDialog extends Dialog {

    public CreateDirDialog(Context context, CreateDirListener createDirListener) {
        super(context, 2131821631);
        setContentView(R.layout.dialog_create_dir_layout);
        EditText edtDirName = findViewById(R.id.edt_dir_name);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtDirName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtil.showShortToast("请输入文件夹名称");
                    return;
                }
                createDirListener.saveListener(name);
                dismiss();
            }
        });
    }
}
