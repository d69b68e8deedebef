package unnamed;

/** How the preview frame is fitted into CameraPreviewView: whole and centred. */
public enum PreviewScaleType {
    FIT_CENTER
}
