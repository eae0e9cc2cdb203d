// Stand-in for CameraX ImageAnalysis (no camera device here): there is no frame stream to analyse.
package androidx.camera.core;

import java.util.concurrent.Executor;

public class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private ImageAnalysis() {
    }

    /** No frames stream here, so the analyzer is never called. */
    public void setAnalyzer(Executor executor, Analyzer analyzer) {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static class Builder {

        /**
         * The strategy is ignored here; CameraX keeps it for the frame stream.
         */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
