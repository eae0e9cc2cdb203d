/*
 * Encodes bitmaps, or copies picture files, either to a file path or into the shared image
 * collection through MediaStore. Each public pair has a boolean form that does the work and a
 * listener form that calls it, then passes the result to an optional listener on the same thread.
 * format picks PNG or JPEG from the name, and galleryStream opens the MediaStore entry that both
 * gallery routes write through. Any IOException ends as a false result instead of being thrown.
 */
package com.privatix.saomiaoquan.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.privatix.saomiaoquan.myinterface.SaveImageListener;
import com.privatix.saomiaoquan.myinterface.SaveImageToSdcardListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes pictures to files, and into the phone's gallery (Pictures, through MediaStore).
 */
public class ImageSaveUtil {

    public static void saveBitmapToExternalStorage(Bitmap bitmap, String path, SaveImageToSdcardListener listener) {
        boolean saved = saveBitmapToExternalStorage(bitmap, path);
        if (listener != null) {
            listener.saveListener(saved, path);
        }
    }

    public static boolean saveBitmapToExternalStorage(Bitmap bitmap, String path) {
        File file = new File(path);
        // Parent folders are created first, so writing to a path such as ".../newdir/a.png" does
        // not fail for lack of a folder.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The result is compress's own answer at quality 100; try-with-resources closes the
            // stream on every path.
            return bitmap.compress(format(path), 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static void saveToGallery(Context context, Bitmap bitmap, String name, SaveImageListener listener) {
        boolean saved = saveToGallery(context, bitmap, name);
        if (listener != null) {
            listener.saveListener(saved);
        }
    }

    public static boolean saveToGallery(Context context, Bitmap bitmap, String name) {
        try (OutputStream out = galleryStream(context, name)) {
            return bitmap.compress(format(name), 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Moves a picture file into the gallery.
     */
    public static void removeToGallery(Context context, String path, String name, SaveImageToSdcardListener listener) {
        // The listener gets the original path even when that file has just been deleted.
        boolean moved = removeToGallery(context, path, name);
        if (listener != null) {
            listener.saveListener(moved, path);
        }
    }

    public static boolean removeToGallery(Context context, String path, String name) {
        File file = new File(path);
        try (InputStream in = new FileInputStream(file); OutputStream out = galleryStream(context, name)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end of the file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        // This line runs only after the copy succeeded and both streams closed, so true means the
        // picture was copied and the source was removed.
        return file.delete();
    }

    private static OutputStream galleryStream(Context context, String name) throws IOException {
        ContentValues values = new ContentValues();
        // Only the last name segment is used, so "docs/a.PNG" becomes "a.PNG", typed image/png
        // because format lowercases the name first.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(name).getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, format(name) == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the entry is placed under Pictures; older versions get no relative
            // path column.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null uri or stream is turned into an IOException, so the callers' catch reports false.
        if (uri == null) {
            throw new IOException("the gallery refused " + name);
        }
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("the gallery refused " + name);
        }
        return out;
    }

    private static Bitmap.CompressFormat format(String name) {
        // ".PNG" and ".png" give PNG; ".jpg", ".jpeg", ".webp" or no extension all give JPEG.
        return name.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }
}
