// Stand-in for CameraX ImageCaptureException (no camera device here): a failed shot.
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    /**
     * Takes no error code, unlike CameraX's constructor, which also takes an int error type.
     */
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
