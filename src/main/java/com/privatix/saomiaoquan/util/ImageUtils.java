/*
 * Turns a CameraX capture into an upright Bitmap. It decodes the first plane's bytes, which this
 * code takes as JPEG, and then rotates the result by the rotation the frame reports.
 */
package com.privatix.saomiaoquan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

public class ImageUtils {
    /**
     * Decodes a captured JPEG frame, turned upright by its rotation.
     */
    public static Bitmap imageProxyToBitmap(ImageProxy image) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        // Copies only the bytes remaining in the plane buffer, which moves the buffer's position
        // to its end.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int rotation = image.getImageInfo().getRotationDegrees();
        // With no rotation the decoded bitmap is returned as it is, and no second bitmap is made.
        if (rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // With a 90 degree rotation a 4000x3000 decode comes back 3000x4000; filtering smooths the
        // resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
