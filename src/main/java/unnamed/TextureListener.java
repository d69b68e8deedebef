package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/** Kind 1: follows the texture of a TextureViewPreview. */
public final class TextureListener implements TextureView.SurfaceTextureListener {
    public final int kind;
    public final TextureViewPreview preview;

    public TextureListener(int kind, TextureViewPreview preview) {
        this.kind = kind;
        this.preview = preview;
    }

    // A new texture while a surface is out ends that surface's use; otherwise the waiting request
    // gets its surface now.
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        this.preview.surfaceTexture = texture;
        if (this.preview.surfaceReleaseFuture != null && this.preview.surfaceRequest != null) {
            this.preview.surfaceRequest.releaseSurface();
        } else {
            this.preview.provideSurface();
        }
    }

    // The buffer size was fixed when the surface was provided.
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    // While the camera still holds a surface on it, the texture is kept (for a reattach) and
    // released only when the surface comes back.
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        this.preview.surfaceTexture = null;
        ResolvableFuture future = this.preview.surfaceReleaseFuture;
        if (future != null) {
            future.addListener(new ListenerTask(10, this.preview, texture), ExecutorHelper.mainExecutor(this.preview.parent.getContext()));
            this.preview.detachedSurfaceTexture = texture;
            return false;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        FutureCompleter completer = (FutureCompleter) this.preview.nextFrameCompleter.getAndSet(null);
        if (completer != null) {
            completer.set(null);
        }
    }
}
