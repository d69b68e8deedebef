/*
 * Camera preview backed by a TextureView inside the parent FrameLayout. onSurfaceRequested
 * replaces the view for each new request and declines the previous one. provideSurface then wraps
 * the held SurfaceTexture in a Surface for the request once resolution, texture and request are
 * all present. onDetached and onAttached keep a texture across detaching, and waitForNextFrame
 * hands out a future whose completer is stored in nextFrameCompleter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TextureViewPreview extends PreviewImpl {
    public TextureView textureView;
    public SurfaceTexture surfaceTexture;
    /**
     * Set by onDetached and cleared only when onAttached actually restores a kept texture.
     */
    public boolean detached;
    public SurfaceTexture detachedSurfaceTexture;
    public ResolvableFuture surfaceReleaseFuture;
    public SurfaceRequest surfaceRequest;
    public InvalidationCallback invalidationCallback;
    /**
     * Holds only the latest completer; each waitForNextFrame call replaces the previous one.
     */
    public AtomicReference nextFrameCompleter = new AtomicReference();

    @Override
    public final View getView() {
        return this.textureView;
    }

    @Override
    public final Bitmap getBitmap() {
        TextureView textureView = this.textureView;
        // Returns null until the view exists and its texture is available.
        if (textureView == null || !textureView.isAvailable()) {
            return null;
        }
        return this.textureView.getBitmap();
    }

    // Puts back the surface texture that was kept while the view was detached.
    @Override
    public final void onAttached() {
        if (this.detached && this.detachedSurfaceTexture != null) {
            SurfaceTexture currentTexture = this.textureView.getSurfaceTexture();
            SurfaceTexture keptTexture = this.detachedSurfaceTexture;
            // When the view already holds the kept texture, the flags and the kept texture stay as
            // they are.
            if (currentTexture != keptTexture) {
                this.textureView.setSurfaceTexture(keptTexture);
                this.detachedSurfaceTexture = null;
                this.detached = false;
            }
        }
    }

    @Override
    public final void onDetached() {
        this.detached = true;
    }

    @Override
    public final void onSurfaceRequested(SurfaceRequest request, InvalidationCallback callback) {
        this.resolution = request.resolution;
        // getClass() throws at once if the request carries no resolution.
        this.resolution.getClass();
        FrameLayout frameLayout = this.parent;
        // Each request gets a new TextureView sized to the requested resolution, replacing
        // whatever the parent held.
        TextureView textureView = new TextureView(frameLayout.getContext());
        this.textureView = textureView;
        textureView.setLayoutParams(new FrameLayout.LayoutParams(this.resolution.getWidth(), this.resolution.getHeight()));
        this.textureView.setSurfaceTextureListener(new TextureListener(1, this));
        frameLayout.removeAllViews();
        frameLayout.addView(this.textureView);
        SurfaceRequest previousRequest = this.surfaceRequest;
        // The previous callback is invalidated only when the previous request could still be
        // declined; a request that was already completed keeps its callback until it is
        // overwritten below.
        if (previousRequest != null && previousRequest.declineSurface()) {
            InvalidationCallback previousCallback = this.invalidationCallback;
            if (previousCallback != null) {
                previousCallback.onInvalidated();
                this.invalidationCallback = null;
            }
        }
        this.surfaceRequest = request;
        this.invalidationCallback = callback;
        Executor executor = ExecutorHelper.mainExecutor(this.textureView.getContext());
        ListenerTask task = new ListenerTask(9, this, request);
        // The listener task runs on the main executor once the request's cancellation future
        // finishes; without that future no listener is attached.
        BaseFuture cancellationFuture = request.cancellation.future;
        if (cancellationFuture != null) {
            cancellationFuture.addListener(task, executor);
        }
        // Does nothing while surfaceTexture is null, so this call only succeeds if a texture is
        // already held.
        provideSurface();
    }

    @Override
    public final ListenableFuture waitForNextFrame() {
        FutureCompleter completer = new FutureCompleter();
        completer.cancellationFuture = new ResultFuture();
        ResolvableFuture future = new ResolvableFuture(completer);
        completer.future = future;
        completer.tag = CompleterTag.class;
        try {
            // Stores the completer before returning, so the caller's future can be completed
            // through nextFrameCompleter; an exception here fails the future instead of escaping.
            this.nextFrameCompleter.set(completer);
            completer.tag = "textureViewImpl_waitForNextFrame";
            return future;
        } catch (Exception e) {
            future.setException(e);
            return future;
        }
    }

    public final void provideSurface() {
        Size size = this.resolution;
        if (size != null) {
            SurfaceTexture surfaceTexture = this.surfaceTexture;
            if (surfaceTexture != null && this.surfaceRequest != null) {
                // The texture's buffer size is set to the requested resolution before the Surface
                // is created, so frames arrive at that size.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), this.resolution.getHeight());
                Surface surface = new Surface(this.surfaceTexture);
                SurfaceRequest surfaceRequest = this.surfaceRequest;
                CompleterAction action = new CompleterAction(14, this, surface);
                ResolvableFuture future = FutureFactory.create(action);
                this.surfaceReleaseFuture = future;
                // The release task runs on the main executor when surfaceReleaseFuture completes,
                // handling the surface and request tied to this call.
                PermissionDownloadTask releaseTask = new PermissionDownloadTask(this, surface, future, surfaceRequest, 4);
                Executor executor = ExecutorHelper.mainExecutor(this.textureView.getContext());
                future.delegate.addListener(releaseTask, executor);
                this.surfaceProvided = true;
                onSurfaceProvided();
            }
        }
    }

    public TextureViewPreview(FrameLayout layout, PreviewTransform transform) {
        super(layout, transform);
    }
}
