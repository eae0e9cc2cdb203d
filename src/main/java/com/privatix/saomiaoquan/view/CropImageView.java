package com.privatix.saomiaoquan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// PLACEHOLDER: compile-only shell, to be completed by its issue.
public class CropImageView extends AppCompatImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageToCrop(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public Point[] getCropPoints() {
        return new Point[0];
    }
}
