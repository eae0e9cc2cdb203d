// Stand-in for CameraX Recording (no camera device here): only declared by the app, never started.
package androidx.camera.video;

public final class Recording {

    private Recording() {
    }
}
