// Stand-in for CameraX Recorder (no camera device here): the app never records.
package androidx.camera.video;

public class Recorder {

    private Recorder() {
    }

    public static class Builder {

        public Recorder build() {
            return new Recorder();
        }
    }
}
