package unnamed;

/** How CameraPreviewView shows frames: COMPATIBLE draws through a TextureView. */
public enum PreviewImplementationMode {
    COMPATIBLE
}
