// Stand-in for CameraX ImageProxy (no camera device here): a captured image; a JPEG has one plane holding its bytes.
package androidx.camera.core;

import java.nio.ByteBuffer;

/**
 * Not AutoCloseable, unlike CameraX's ImageProxy.
 */
public interface ImageProxy {

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    void close();

    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
