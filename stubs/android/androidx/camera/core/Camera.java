// Stand-in for CameraX Camera (no camera device here): what ProcessCameraProvider.bindToLifecycle returns.
package androidx.camera.core;

public class Camera {

    public CameraControl getCameraControl() {
        return new CameraControl();
    }

    public CameraInfo getCameraInfo() {
        return new CameraInfo();
    }
}
