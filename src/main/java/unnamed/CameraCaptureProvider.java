/*
 * Turns picked or captured photos into bounded JPEG bytes, and also serves as a factory that
 * assembles a WorkRunner from its stored providers. In picker use, copyToFile streams a content
 * Uri into the "answer-images" cache folder, startCamera hands a fresh cache file to the camera
 * activity, and compressImage reads such a file back, downsamples it, applies its EXIF orientation
 * and re-encodes it. getCacheDirectory is the shared folder for both input paths. The same untyped
 * fields are cast to different types depending on the use, so a given instance only works for the
 * methods matching the constructor that filled it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;

import com.lorvorix.russian.AnswerCameraActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class CameraCaptureProvider implements Factory {
    // The fields hold either the image picker's state or the factory's providers, depending on the use.
    public Object activity;
    public Object backendSource;
    public Object storeSource;
    public Object callback;
    public Object cameraFile;
    public Object labels;
    public Object metricsSource;
    // Picker use: the worker pool, the pending document result and the main-thread handler.
    public Object executor;
    public Object documentResult;
    public Object handler;

    /**
     * Picker constructor: fills only activity, executor and handler, so get() would fail on this
     * instance because activity is not a ValueProvider.
     */
    public CameraCaptureProvider(Activity activity) {
        this.activity = activity;
        this.executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        this.handler = new android.os.Handler(android.os.Looper.getMainLooper());
    }

    /**
     * Returns JPEG bytes whose longer side is at most maxSize, with quality given as a fraction
     * (0.85 becomes JPEG quality 85); every failure is rethrown unchecked through sneakyThrow.
     */
    public static byte[] compressImage(File file, int maxSize, double quality) {
        try {
            long length = file.length();
            // Accepts files from 1 byte up to 31457280 bytes (30 × 1024 × 1024); empty or larger
            // files stop here through Failures.fail.
            if (!(1L <= length && length < 31457281L)) {
                Failures.fail("Failed requirement.");
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode reads the image size without allocating pixels; a non-image file
            // leaves outWidth or outHeight at zero or below and is rejected just after.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                Failures.fail("Failed requirement.");
                return null;
            }
            int sampleSize = 1;
            // Doubles the sample size while halving still keeps the longer side at or above
            // maxSize; for example, 4000×3000 with maxSize 1024 stops at 2 because 4000/4 = 1000
            // is below 1024, so the decode is about 2000×1500.
            while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSize) {
                sampleSize *= 2;
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), decodeOptions);
            if (bitmap == null) {
                StateChecks.fail("decode");
                return null;
            }
            byte[] byteArray;
            try {
                Object orientationResult;
                try {
                    orientationResult = new ExifInterface(file.getPath()).getAttributeInt("Orientation", 1);
                } catch (Throwable e) {
                    orientationResult = new ErrorWrapper(e);
                }
                Integer defaultOrientation = 1;
                // Any failure reading EXIF falls back to orientation 1, which leaves the switch
                // below on its no-transform default.
                int orientation = ((Number) (orientationResult instanceof ErrorWrapper ? defaultOrientation : orientationResult)).intValue();
                Entry size;
                // EXIF orientations 5 to 8 turn the picture by a quarter turn, so the output width
                // and height are swapped; a 2000×1500 decode with orientation 6 becomes 1500×2000.
                if (ArrayUtils.asList(new Integer[]{6, 8, 5, 7}).contains(orientation)) {
                    size = new Entry(bitmap.getHeight(), bitmap.getWidth());
                } else {
                    size = new Entry(bitmap.getWidth(), bitmap.getHeight());
                }
                int max = Math.max(((Number) size.first).intValue(), ((Number) size.second).intValue());
                float scale;
                if (max <= maxSize) {
                    scale = 1.0f;
                } else {
                    // Scales only down, never up; continuing the example, max 2000 gives 1024/2000
                    // = 0.512, so the target is 768×1024 after rounding and clamping to
                    // 1..maxSize.
                    scale = (float) maxSize / max;
                }
                int width = RangeUtils.clamp(StdUtils.roundToInt(((Number) size.first).floatValue() * scale), 1, maxSize);
                int height = RangeUtils.clamp(StdUtils.roundToInt(((Number) size.second).floatValue() * scale), 1, maxSize);
                Matrix matrix = new Matrix();
                // Moves the bitmap centre to the origin so the flips and rotations in the switch
                // turn the picture in place instead of around its corner.
                matrix.postTranslate(-bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f);
                switch (orientation) {
                    case 2:
                        matrix.postScale(-1.0f, 1.0f);
                        break;
                    case 3:
                        matrix.postRotate(180.0f);
                        break;
                    case 4:
                        matrix.postScale(1.0f, -1.0f);
                        break;
                    case 5:
                        matrix.postRotate(90.0f);
                        matrix.postScale(-1.0f, 1.0f);
                        break;
                    case 6:
                        matrix.postRotate(90.0f);
                        break;
                    case 7:
                        matrix.postRotate(-90.0f);
                        matrix.postScale(-1.0f, 1.0f);
                        break;
                    case 8:
                        matrix.postRotate(-90.0f);
                        break;
                    default:
                        break;
                }
                float targetWidth = width;
                float targetHeight = height;
                // Scales by target over the already-oriented size, which is right only because the
                // rotation has already swapped the axes; the final translate then puts the centre
                // in the middle of the new bitmap.
                matrix.postScale(targetWidth / ((Number) size.first).floatValue(), targetHeight / ((Number) size.second).floatValue());
                matrix.postTranslate(targetWidth / 2.0f, targetHeight / 2.0f);
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                createBitmap.getClass();
                try {
                    Canvas canvas = new Canvas(createBitmap);
                    // Fills the output with opaque white (-1 is 0xFFFFFFFF) so any transparent
                    // source pixels become white in the JPEG, which has no alpha.
                    canvas.drawColor(-1);
                    canvas.drawBitmap(bitmap, matrix, new Paint(3));
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                    double scaledQuality = quality * 100.0;
                    if (Double.isNaN(scaledQuality)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                    // Clamps the rounded quality into the int range before passing it on; NaN is
                    // rejected just above.
                    int jpegQuality = scaledQuality > 2.147483647E09 ? Integer.MAX_VALUE
                            : scaledQuality < -2.147483648E09 ? Integer.MIN_VALUE : (int) Math.round(scaledQuality);
                    if (!createBitmap.compress(format, jpegQuality, byteArrayOutputStream)) {
                        throw new IllegalStateException("Check failed.");
                    }
                    byteArray = byteArrayOutputStream.toByteArray();
                    byteArray.getClass();
                } finally {
                    // The output bitmap is recycled whether or not compression succeeded; the
                    // decoded source is recycled on both the success and the failure path.
                    createBitmap.recycle();
                }
            } catch (Throwable th) {
                bitmap.recycle();
                throw th;
            }
            bitmap.recycle();
            return byteArray;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Copies the Uri's content into a new cache file and returns its absolute path; the timestamp
     * plus index keeps names apart when several items are picked within the same millisecond.
     */
    public String copyToFile(Uri uri, int index) {
        try {
            File file = new File(getCacheDirectory(), "pick-" + System.currentTimeMillis() + "-" + index);
            InputStream openInputStream = ((Activity) this.activity).getContentResolver().openInputStream(uri);
            // getClass() forces a NullPointerException when the content resolver returns no
            // stream.
            openInputStream.getClass();
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[65536];
                    int read;
                    // The limit is checked before each read, so copying stops quietly once the
                    // total passes 31457280 bytes and the file can end up to one 64 KiB buffer
                    // larger; such a file is then rejected by compressImage's size check.
                    for (long total = 0L; total <= 31457280L; total += read) {
                        read = openInputStream.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                } catch (Throwable th) {
                    StdUtils.closeFinally(fileOutputStream, th);
                    throw th;
                }
                fileOutputStream.close();
            } catch (Throwable th) {
                StdUtils.closeFinally(openInputStream, th);
                throw th;
            }
            openInputStream.close();
            String absolutePath = file.getAbsolutePath();
            absolutePath.getClass();
            return absolutePath;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public File getCacheDirectory() {
        File file = new File(((Activity) this.activity).getCacheDir(), "answer-images");
        // mkdirs() result is ignored, so an existing folder is not an error.
        file.mkdirs();
        return file;
    }

    /**
     * Launches the camera activity with the target path and the labels map as extras; the result
     * is matched by request code 9301.
     */
    public void startCamera(MethodResult callback) {
        File file = new File(getCacheDirectory(), "camera-" + System.currentTimeMillis() + ".jpg");
        Activity activity = (Activity) this.activity;
        Intent intent = new Intent(activity, AnswerCameraActivity.class).putExtra("output", file.getAbsolutePath()).putExtra("labels", (HashMap) this.labels);
        intent.getClass();
        try {
            activity.startActivityForResult(intent, 9301);
            // cameraFile and callback are stored only after the launch succeeds, so a missing
            // camera activity reports NO_CAMERA and leaves the earlier values untouched.
            this.cameraFile = file;
            this.callback = callback;
        } catch (ActivityNotFoundException e) {
            callback.error("NO_CAMERA", null, null);
        }
    }

    @Override
    public Object get() {
        // Factory use: each call builds a new WorkRunner from the providers, with callback
        // read as a lazy value.
        return new WorkRunner((Context) ((ValueProvider) this.activity).get(), (Registry) ((ValueProvider) this.backendSource).get(), (Store) ((ValueProvider) this.storeSource).get(), (Scheduler) ((LazyValue) this.callback).get(), (Executor) ((ValueProvider) this.cameraFile).get(), (Store) ((ValueProvider) this.labels).get(), new ClockSource(11), new TickSource(10), (Store) ((ValueProvider) this.metricsSource).get());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
