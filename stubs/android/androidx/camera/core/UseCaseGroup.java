// Stand-in for CameraX UseCaseGroup (no camera device here): binding streams nothing, so the group keeps nothing.
package androidx.camera.core;

public class UseCaseGroup {

    private UseCaseGroup() {
    }

    public static class Builder {

        public Builder addUseCase(UseCase useCase) {
            return this;
        }

        public Builder setViewPort(ViewPort viewPort) {
            return this;
        }

        public UseCaseGroup build() {
            return new UseCaseGroup();
        }
    }
}
