// Stand-in for CameraX ViewPort (no camera device here): the frame file is never cropped.
package androidx.camera.core;

import android.util.Rational;

public class ViewPort {

    private ViewPort() {
    }

    public static class Builder {

        public Builder(Rational aspectRatio, int rotation) {
        }

        public ViewPort build() {
            return new ViewPort();
        }
    }
}
