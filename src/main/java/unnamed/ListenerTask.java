package unnamed;

import android.graphics.SurfaceTexture;

public final class ListenerTask implements Runnable {
    public final int kind;
    public final TextureViewPreview preview;
    public final Object second;

    public ListenerTask(int kind, TextureViewPreview preview, Object second) {
        this.kind = kind;
        this.preview = preview;
        this.second = second;
    }

    @Override
    public void run() {
        TextureViewPreview preview = this.preview;
        switch (this.kind) {
            // Kind 9: the camera withdrew the request (second slot); the preview drops it if still
            // current and tells its invalidation callback once.
            case 9:
                if (preview.surfaceRequest == this.second) {
                    preview.surfaceRequest = null;
                    preview.surfaceReleaseFuture = null;
                }
                if (preview.invalidationCallback != null) {
                    preview.invalidationCallback.onInvalidated();
                    preview.invalidationCallback = null;
                }
                return;
            // Kind 10: the surface on a destroyed texture came back, so the kept texture goes.
            case 10:
                ((SurfaceTexture) this.second).release();
                if (preview.detachedSurfaceTexture == this.second) {
                    preview.detachedSurfaceTexture = null;
                }
                return;
        }
    }
}
