package com.privatix.saomiaoquan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.calbevik.common.util.ToastUtil;

import java.io.IOException;

public class ImageExifOrientationUtil {

    /**
     * Returns a rotated copy of the decoded file, or shows a toast and returns null if the EXIF
     * data can't be read.
     */
    public static Bitmap exif(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // A missing tag reads as ORIENTATION_NORMAL (1), which needs no rotation.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = exifOrientationToDegrees(orientation);
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Filtering is on, so pixels are smoothed when the rotation is applied.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            ToastUtil.showShortToast("旋转失败");
            return null;
        }
    }

    // The clockwise turn that makes the photo upright; other values need none
    private static int exifOrientationToDegrees(int exifOrientation) {
        // For example, tag 6 gives 90, tag 3 gives 180 and tag 8 gives 270.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        }
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)
            return 270;
        return 0;
    }
}
