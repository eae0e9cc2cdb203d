// Stand-in for CameraX CameraInfo (no camera device here): nothing to report.
package androidx.camera.core;

public class CameraInfo {
}
