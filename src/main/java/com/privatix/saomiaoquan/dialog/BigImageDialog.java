/*
 * Shows the image at the given URL in a dialog that uses DialogTheme. The lookup in the
 * constructor must come after setContentView.
 */
package com.privatix.saomiaoquan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.calbevik.common.util.ImageLoaderManager;
import com.privatix.saomiaoquan.R;

public class BigImageDialog extends Dialog {

    public BigImageDialog(Context context, String url) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_big_image_layout);
        ImageView imageView = findViewById(R.id.img_big_image);
        ImageLoaderManager.loadImage(context,url, imageView);


    }

}
