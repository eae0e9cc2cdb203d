// Stand-in for CameraX ImageInfo (no camera device here).
package androidx.camera.core;

/**
 * Only the rotation; CameraX's ImageInfo also gives a timestamp.
 */
public interface ImageInfo {

    int getRotationDegrees();
}
