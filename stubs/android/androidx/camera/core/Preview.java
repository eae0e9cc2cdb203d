// Stand-in for CameraX Preview (no camera device here): nothing is streamed to the surface provider.
package androidx.camera.core;

public class Preview extends UseCase {

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    /**
     * Empty, unlike CameraX's, which declares onSurfaceRequested.
     */
    public interface SurfaceProvider {
    }

    public static class Builder {

        public Preview build() {
            return new Preview();
        }
    }
}
