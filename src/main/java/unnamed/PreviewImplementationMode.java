package unnamed;

/** How CameraPreviewView shows frames: COMPATIBLE draws them through a TextureView. */
public enum PreviewImplementationMode {
    COMPATIBLE
}
