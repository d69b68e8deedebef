// Stand-in for the phone's camera module (image sensor, flash unit, JPEG encoder), which the
// Robolectric host does not have.
package stub.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Frames are drawn as a plain scene; a capture encodes one with Bitmap.compress and tags its EXIF
 * orientation, as a camera's encoder does.
 */
public final class CameraHardware {
    /** The modules this device has: one back camera with a flash unit, mounted at 90 degrees. */
    public static final ArrayList<CameraHardware> installed = new ArrayList<>();

    static {
        installed.add(new CameraHardware("0", true, 90, 1600, 1200));
    }

    public final String id;
    public final boolean hasFlash;
    public final int sensorOrientation;
    public final int width;
    public final int height;
    public boolean torch;
    public int frames;

    public CameraHardware(String id, boolean hasFlash, int sensorOrientation, int width, int height) {
        this.id = id;
        this.hasFlash = hasFlash;
        this.sensorOrientation = sensorOrientation;
        this.width = width;
        this.height = height;
    }

    public synchronized void setTorch(boolean on) {
        if (!hasFlash) throw new IllegalStateException("No flash unit on camera " + id);
        torch = on;
    }

    /** Draws one frame of the scene onto a preview surface. */
    public synchronized void drawFrame(Surface surface) {
        Canvas canvas = surface.lockCanvas(null);
        try {
            drawScene(canvas, canvas.getWidth(), canvas.getHeight());
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
        frames++;
    }

    /** Takes a picture into file as a JPEG whose EXIF orientation is the given clockwise turn. */
    public synchronized void capture(File file, int rotationDegrees) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawScene(new Canvas(bitmap), width, height);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException("JPEG encoding failed");
        } finally {
            bitmap.recycle();
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        int orientation = rotationDegrees == 90 ? ExifInterface.ORIENTATION_ROTATE_90
                : rotationDegrees == 180 ? ExifInterface.ORIENTATION_ROTATE_180
                : rotationDegrees == 270 ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_NORMAL;
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
    }

    // A sky over ground; the torch brightens it.
    private void drawScene(Canvas canvas, int w, int h) {
        canvas.drawColor(torch ? Color.rgb(150, 190, 230) : Color.rgb(70, 110, 160));
        Paint ground = new Paint();
        ground.setColor(torch ? Color.rgb(120, 160, 90) : Color.rgb(60, 90, 50));
        canvas.drawRect(0, h * 2 / 3f, w, h, ground);
    }
}
