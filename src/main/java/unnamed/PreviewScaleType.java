package unnamed;

/** How the preview frame is fitted into CameraPreviewView. */
public enum PreviewScaleType {
    FILL_CENTER, FIT_CENTER
}
