// Stand-in for CameraX CameraControl (no camera device here): nothing to control.
package androidx.camera.core;

public class CameraControl {
}
