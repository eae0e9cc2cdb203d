package com.privatix.saomiaoquan.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.privatix.saomiaoquan.myinterface.SaveImageListener;
import com.privatix.saomiaoquan.myinterface.SaveImageToSdcardListener;

// PLACEHOLDER: compile-only shell, to be completed by its issue.
public class ImageSaveUtil {
    public static void saveBitmapToExternalStorage(Bitmap bitmap, String path, SaveImageToSdcardListener listener) {
    }

    public static void saveBitmapToExternalStorage(Bitmap bitmap, String path) {
    }

    public static void saveToGallery(Context context, Bitmap bitmap, String name, SaveImageListener listener) {
    }

    public static void saveToGallery(Context context, Bitmap bitmap, String name) {
    }

    public static void removeToGallery(Context context, String path, String name, SaveImageToSdcardListener listener) {
    }

    public static void removeToGallery(Context context, String path, String name) {
    }
}
