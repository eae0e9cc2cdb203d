/*
 * Modal dialog that shows a caller-supplied image resource and title text. Its btn_start_camera
 * button only dismisses the dialog, and nothing is reported back to the caller.
 */
package com.privatix.saomiaoquan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatix.saomiaoquan.R;

public class PaperErasureDialog extends Dialog {
    public PaperErasureDialog(Context context, int img,String title) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_paper_erasure_layout);

        ImageView imgImage = findViewById(R.id.img_image);
        TextView tvDialogTitle = findViewById(R.id.tv_dialog_title);

        tvDialogTitle.setText(title);
        // img must be a drawable resource id, because it is passed straight to setImageResource.
        imgImage.setImageResource(img);

        findViewById(R.id.btn_start_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
