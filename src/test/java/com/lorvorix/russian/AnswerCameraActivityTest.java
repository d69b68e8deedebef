/*
 * Robolectric tests of AnswerCameraActivity. Each test starts the activity with an output path and
 * labels, then drives the shutter, torch, review bar and back key. It checks view visibility, the
 * file written and the result code. One test checks how loadRotatedBitmap downsamples and turns
 * JPEGs made on the fly, and another checks that the activity finishes when the output path or the
 * camera is missing.
 */
package com.lorvorix.russian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stub.camera.CameraHardware;
import unnamed.CameraProviderHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnswerCameraActivityTest {
    /**
     * Lives in the app's cache directory and is deleted again in setUp before each test.
     */
    private File output;

    @Before
    public void setUp() {
        output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.jpg");
        // Starting without the file means exists and length checks below see only what this test's
        // shutter wrote.
        output.delete();
        // The installed camera outlives each test, so its torch is reset or a previous test's
        // flash toggle would leak in.
        CameraHardware.installed.get(0).torch = false;
    }

    /**
     * Every test but the bare-start one goes through here, with both the output and labels extras
     * set.
     */
    private AnswerCameraActivity start() {
        HashMap<String, String> labels = new HashMap<>();
        labels.put("use", "Use");
        labels.put("retake", "Retake");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerCameraActivity.class)
                .putExtra("output", output.getPath()).putExtra("labels", labels);
        ActivityController<AnswerCameraActivity> controller = Robolectric.buildActivity(AnswerCameraActivity.class, intent).setup();
        // Idling the main looper runs work the setup posted before any view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void shoot(AnswerCameraActivity activity) throws Exception {
        activity.shutter.performClick();
        // Blocking on an empty task lets the capture work queued on the executor ahead of it get
        // its turn; the idle after it runs what that work posted to the main thread.
        activity.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewFlashShutterAndUse() throws Exception {
        AnswerCameraActivity activity = start();
        CameraHardware camera = CameraHardware.installed.get(0);
        assertEquals(View.VISIBLE, activity.preview.getVisibility());
        assertEquals(View.VISIBLE, activity.flash.getVisibility());
        assertEquals(View.GONE, activity.reviewBar.getVisibility());

        // Each flash tap flips the torch: the first turns it on, the second off.
        activity.flash.performClick();
        assertTrue(camera.torch);
        activity.flash.performClick();
        assertFalse(camera.torch);

        shoot(activity);
        assertTrue(output.length() > 0);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(output)) {
            in.read(head);
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file holds a JPEG and not just any
        // bytes.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        assertEquals(View.VISIBLE, activity.review.getVisibility());
        assertEquals(View.VISIBLE, activity.reviewBar.getVisibility());
        assertEquals(View.GONE, activity.shutter.getVisibility());

        // Child 1 is Use and child 0 is Retake (used below); Use answers RESULT_OK and keeps the
        // file.
        activity.reviewBar.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(output.exists());
    }

    /**
     * Writes a blank bitmap as a quality-80 JPEG, then stamps the EXIF orientation, so the loader
     * sees a known size and turn.
     */
    private File jpeg(String name, int width, int height, int orientation) throws Exception {
        File file = new File(output.getParentFile(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    @Test
    public void loadRotatedBitmapSamplesAndTurns() throws Exception {
        AnswerCameraActivity activity = start();
        // The screen's long side in pixels, the length that sampling must not go below.
        int screen = Math.max(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        // Largest power of two that keeps the long side at least the screen's: 8 * screen / 8.
        Bitmap sampled = AnswerCameraActivity.loadRotatedBitmap(activity, jpeg("big.jpg", screen * 8 + 8, screen * 4, ExifInterface.ORIENTATION_NORMAL));
        // With sample 8, the 8*screen+8 side gives screen+1 and the 4*screen side gives screen/2;
        // a sample of 16 would make the long side about screen/2, below the screen.
        assertEquals(screen + 1, sampled.getWidth());
        assertEquals(screen / 2, sampled.getHeight());
        // A sample of 2 would give screen-1, under the screen, so the full width is kept.
        Bitmap justUnder = AnswerCameraActivity.loadRotatedBitmap(activity, jpeg("under.jpg", screen * 2 - 2, 100, ExifInterface.ORIENTATION_NORMAL));
        assertEquals(screen * 2 - 2, justUnder.getWidth());

        // A 90-degree turn swaps the sides, so 200x100 comes back as 100x200.
        Bitmap turned90 = AnswerCameraActivity.loadRotatedBitmap(activity, jpeg("r90.jpg", 200, 100, ExifInterface.ORIENTATION_ROTATE_90));
        assertEquals(100, turned90.getWidth());
        assertEquals(200, turned90.getHeight());
        // A 180-degree turn keeps the width at 200.
        Bitmap turned180 = AnswerCameraActivity.loadRotatedBitmap(activity, jpeg("r180.jpg", 200, 100, ExifInterface.ORIENTATION_ROTATE_180));
        assertEquals(200, turned180.getWidth());
        // A flip is not a turn: the decoded bitmap comes back as it is.
        Bitmap flipped = AnswerCameraActivity.loadRotatedBitmap(activity, jpeg("flip.jpg", 200, 100, ExifInterface.ORIENTATION_FLIP_HORIZONTAL));
        assertEquals(200, flipped.getWidth());
        assertEquals(100, flipped.getHeight());
    }

    @Test
    public void reviewAndPreviewSwitching() throws Exception {
        AnswerCameraActivity activity = start();
        shoot(activity);
        assertTrue(output.exists());
        // Back during review returns to the preview and drops the photo.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(output.exists());
        assertEquals(View.VISIBLE, activity.preview.getVisibility());
        assertEquals(View.GONE, activity.review.getVisibility());
        assertEquals(View.VISIBLE, activity.flash.getVisibility());

        // Retake deletes the photo too.
        shoot(activity);
        assertEquals(View.VISIBLE, activity.reviewBar.getVisibility());
        activity.reviewBar.getChildAt(0).performClick();
        assertFalse(output.exists());
        assertEquals(View.VISIBLE, activity.shutter.getVisibility());
        assertEquals(View.GONE, activity.reviewBar.getVisibility());

        // Back in the preview cancels and deletes what was written.
        try (FileOutputStream out = new FileOutputStream(output)) {
            out.write(1);
        }
        activity.onBackPressed();
        // Back from the preview answers RESULT_CANCELED rather than OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertFalse(output.exists());
    }

    @Test
    public void missingOutputOrCameraFinishes() {
        // Built without an intent, so there is no output extra and the activity finishes at once.
        AnswerCameraActivity bare = Robolectric.buildActivity(AnswerCameraActivity.class).setup().get();
        assertTrue(bare.isFinishing());

        start();
        // With no camera the screen answers 1, which MainActivity reports as NO_CAMERA.
        ArrayList<CameraHardware> cameras = CameraProviderHolder.INSTANCE.registry.runtime.cameras;
        ArrayList<CameraHardware> saved = new ArrayList<>(cameras);
        cameras.clear();
        // The camera list is shared through CameraProviderHolder.INSTANCE, so finally puts it back
        // even if an assert fails; otherwise later tests would find no camera.
        try {
            AnswerCameraActivity none = start();
            assertEquals(1, shadowOf(none).getResultCode());
            assertTrue(none.isFinishing());
        } finally {
            cameras.addAll(saved);
        }
    }
}
