/*
 * Tests the two preview kinds that answer a SurfaceRequest inside a FrameLayout: a
 * TextureView-based preview and a SurfaceView-based one. The tests call the view callbacks
 * directly, as Android would, and idle the main looper for work posted there. They check when the
 * request's surface future completes, frame waiting, the result after release, the invalidation
 * count when a surface is destroyed, and refusal afterwards.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewTest {
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    private final AtomicInteger invalidated = new AtomicInteger();
    /**
     * Each invalidation increments the counter. The test expects exactly one, after the surface is
     * destroyed.
     */
    private final InvalidationCallback callback = new InvalidationCallback((Runnable) invalidated::incrementAndGet, null, null, 1);

    @Test
    public void textureGivesTheRequestASurfaceOfItsSize() throws Exception {
        TextureViewPreview preview = new TextureViewPreview(parent, new PreviewTransform());
        SurfaceRequest request = new SurfaceRequest(new Size(640, 480));
        // The preview adds a TextureView as the first child, sized to the requested 640 by 480.
        preview.onSurfaceRequested(request, callback);
        TextureView view = (TextureView) parent.getChildAt(0);
        assertEquals(640, view.getLayoutParams().width);
        assertEquals(480, view.getLayoutParams().height);
        // No texture yet: nothing is provided.
        assertFalse(request.surface.isDone());

        // Once the texture is available, the request's surface future completes with a valid
        // surface.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        Surface surface = (Surface) request.surface.get();
        assertTrue(surface.isValid());

        // The frame future completes on the next onSurfaceTextureUpdated and not before.
        ListenableFuture frame = preview.waitForNextFrame();
        assertFalse(frame.isDone());
        view.getSurfaceTextureListener().onSurfaceTextureUpdated(preview.surfaceTexture);
        assertTrue(frame.isDone());

        // The camera gives the surface back: the preview lets go of the request.
        request.releaseSurface();
        // Release is handled on the main looper. Afterwards the result holds the same surface, and
        // the preview has dropped both the request and its release future.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(surface, request.result.get());
        assertNull(preview.surfaceRequest);
        assertNull(preview.surfaceReleaseFuture);
    }

    @Test
    public void surfaceViewRefusesTheRequestAfterADestroyedSurface() throws Exception {
        SurfaceViewImpl impl = new SurfaceViewImpl(parent);
        SurfaceRequest request = new SurfaceRequest(new Size(640, 480));
        impl.onSurfaceRequested(request, callback);
        // Taking the request is posted to the main looper, so state.request is set only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(request, impl.state.request);
        // The surface takes the requested size: the request is served.
        impl.state.surfaceChanged(impl.surfaceView.getHolder(), 0, 640, 480);
        assertTrue(request.surface.isDone());
        // A request made while that surface exists is served at once.
        SurfaceRequest again = new SurfaceRequest(new Size(640, 480));
        impl.onSurfaceRequested(again, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(request.surface.get(), again.surface.get());
        impl.state.surfaceDestroyed(impl.surfaceView.getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the surface invalidates the preview once.
        assertEquals(1, invalidated.get());

        SurfaceRequest next = new SurfaceRequest(new Size(640, 480));
        impl.onSurfaceRequested(next, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // A request after the surface is destroyed gets a null result, and nothing is left
        // pending.
        assertNull(next.result.get());
        assertFalse(impl.state.pending);
    }
}
