// Stand-in for CameraX ImageCapture (no camera device here): a shot is the image file named by the system property camera.frame.
package androidx.camera.core;

import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.Executor;

public class ImageCapture extends UseCase {
    public static final int FLASH_MODE_OFF = 2;

    private ImageCapture() {
    }

    /** The frame file is delivered as it is, so the rotation is not used. */
    public void setTargetRotation(int rotation) {
    }

    /** Reads camera.frame on the executor; no property, or a file that is not a readable image, gives onError. */
    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        // Runs whether or not the use case is bound; CameraX reports an error to onError for an
        // ImageCapture that is not bound to a camera.
        executor.execute(() -> {
            String path = System.getProperty("camera.frame");
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            byte[] bytes;
            try {
                if (path == null) throw new IOException("camera.frame is not set");
                bytes = Files.readAllBytes(new File(path).toPath());
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
                if (bounds.outWidth <= 0) throw new IOException("not an image: " + path);
            } catch (IOException e) {
                callback.onError(new ImageCaptureException("capture failed: " + e.getMessage(), e));
                return;
            }
            callback.onCaptureSuccess(new FrameImage(bytes, bounds.outWidth, bounds.outHeight));
        });
    }

    public static class Builder {

        /** There is no flash here. */
        public Builder setFlashMode(int flashMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    public abstract static class OnImageCapturedCallback {

        public void onCaptureSuccess(ImageProxy image) {
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    /** The frame file's bytes as a JPEG image (a PNG frame is handed over as it is; BitmapFactory reads both). */
    private static final class FrameImage implements ImageProxy {
        private final PlaneProxy[] planes;
        private final int width;
        private final int height;

        FrameImage(byte[] bytes, int width, int height) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            this.planes = new PlaneProxy[]{() -> buffer};
            this.width = width;
            this.height = height;
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return planes;
        }

        @Override
        public ImageInfo getImageInfo() {
            // Rotation is always 0 here; CameraX gives the degrees needed to turn the shot
            // upright.
            return () -> 0;
        }

        @Override
        public void close() {
        }
    }
}
