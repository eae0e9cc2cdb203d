// Stand-in for CameraX VideoCapture (no camera device here): a use case that records nothing.
package androidx.camera.video;

import androidx.camera.core.UseCase;

public class VideoCapture<T> extends UseCase {

    private VideoCapture() {
    }

    public static <T> VideoCapture<T> withOutput(T output) {
        return new VideoCapture<>();
    }
}
