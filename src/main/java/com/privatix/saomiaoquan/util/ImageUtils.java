package com.privatix.saomiaoquan.util;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

// PLACEHOLDER: compile-only shell, to be completed by its issue.
public class ImageUtils {
    public static Bitmap imageProxyToBitmap(ImageProxy image) {
        return null;
    }
}
