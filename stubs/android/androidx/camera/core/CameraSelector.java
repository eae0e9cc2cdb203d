// Stand-in for CameraX CameraSelector (no camera device here): the back and front camera choices.
package androidx.camera.core;

public final class CameraSelector {
    /**
     * Carries no lens facing, unlike CameraX's defaults, which require a back or front lens.
     */
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
