// Stand-in for CameraX UseCase (no camera device here): the common type of the use cases a UseCaseGroup takes.
package androidx.camera.core;

public abstract class UseCase {
}
