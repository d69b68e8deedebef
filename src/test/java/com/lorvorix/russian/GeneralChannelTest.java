/*
 * Exercises the general app channel on a started MainActivity. Calls.call sends a named method,
 * optionally on a given channel, and returns a Reply whose succeeded, value and error fields the
 * tests read; await is used where the answer arrives only after a result or other work. The cases
 * cover link opening, sealing bytes with the key store, the PDF, image and camera pickers driven
 * through Robolectric's activity results, saving into MediaStore downloads, image shrinking with
 * EXIF rotation, and orientation events written to the Dart stream.
 */
package com.lorvorix.russian;

import static com.lorvorix.russian.Calls.await;
import static com.lorvorix.russian.Calls.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import keystore.AndroidKeyStore;
import unnamed.CameraCaptureProvider;
import unnamed.OrientationMonitor;
import unnamed.WebChannelRecorder.Reply;

@RunWith(RobolectricTestRunner.class)
public class GeneralChannelTest {
    @Test
    public void openExternalAppChecksTheScheme() {
        MainActivity activity = Calls.start();
        // The flag picks which kind of link is allowed. With true, a web link passes, and its
        // scheme is matched regardless of case. With false, only the non-web app scheme passes. A
        // javascript link and null are refused, and openLink answers false for an ftp link.
        assertTrue(activity.openExternalApp("HTTPS://example.com/a", true));
        assertEquals("HTTPS://example.com/a", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.openExternalApp("whatsapp://send?phone=1", false));
        assertFalse(activity.openExternalApp("whatsapp://send", true));
        assertFalse(activity.openExternalApp("https://example.com", false));
        assertFalse(activity.openExternalApp("javascript:alert(1)", true));
        assertFalse(activity.openExternalApp(null, true));
        assertEquals(false, call(activity, "openLink", "ftp://example.com").value);
    }

    @Test
    public void protectAndUnprotect() {
        AndroidKeyStore.install();
        MainActivity activity = Calls.start();
        byte[] plain = "secret".getBytes();
        byte[] sealed = (byte[]) call(activity, "protect", plain).value;
        // Sealed output is 12 bytes plus the plain bytes plus 16 bytes, so the 6 bytes of "secret"
        // seal to 34. Input cut to the first 12 bytes, or only 5 bytes long, unseals to null
        // instead of an error.
        assertEquals(12 + plain.length + 16, sealed.length);
        assertArrayEquals(plain, (byte[]) call(activity, "unprotect", sealed).value);
        assertNull(call(activity, "unprotect", Arrays.copyOf(sealed, 12)).value);
        assertNull(call(activity, "unprotect", new byte[5]).value);
        // Flipping one bit of the last byte makes unprotect answer null, yet the reply still
        // counts as succeeded rather than as a channel error.
        sealed[sealed.length - 1] ^= 1;
        Reply tampered = call(activity, "unprotect", sealed);
        assertTrue(tampered.succeeded);
        assertNull(tampered.value);
    }

    @Test
    public void pickerAnswersCancelsAndPicks() throws Exception {
        MainActivity activity = Calls.start();
        ShadowActivity shadow = shadowOf(activity);
        Reply pdf = call(activity, "pickChatPdf", null);
        // A cancelled PDF pick answers success with a null value.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(pdf.succeeded);
        assertNull(pdf.value);

        Reply none = call(activity, "pickAnswerImages", Map.of("max", 3));
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A cancelled image pick answers an empty list rather than null.
        assertEquals(List.of(), none.value);

        // Two picked images are copied into the cache.
        File dir = activity.getCacheDir();
        File one = write(new File(dir, "one.jpg"), "1"), two = write(new File(dir, "two.jpg"), "22");
        Reply picked = call(activity, "pickAnswerImages", Map.of("max", 2));
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(one));
        clip.addItem(new ClipData.Item(Uri.fromFile(two)));
        Intent data = new Intent();
        data.setClipData(clip);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, data);
        // The second returned path holds the second picked file's bytes, so the copies keep the
        // pick order.
        List paths = (List) await(picked).value;
        assertEquals("22", new String(Files.readAllBytes(new File((String) paths.get(1)).toPath())));

        // The camera: no camera (result 1), cancel, and a kept photo.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Reply noCamera = call(activity, "pickAnswerImages", Map.of("source", "camera"));
        Intent shot = shadow.getNextStartedActivity();
        File photo = write(new File(shot.getStringExtra("output")), "jpeg");
        // Result code 1 from the camera answers the NO_CAMERA error. The file already written at
        // the output path is deleted.
        shadow.receiveResult(shot, 1, null);
        assertEquals("NO_CAMERA", noCamera.error);
        assertFalse(photo.exists());
        Reply cancelled = call(activity, "pickAnswerImages", Map.of("source", "camera"));
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(List.of(), cancelled.value);
        Reply kept = call(activity, "pickAnswerImages", Map.of("source", "camera"));
        shot = shadow.getNextStartedActivity();
        photo = write(new File(shot.getStringExtra("output")), "jpeg");
        shadow.receiveResult(shot, Activity.RESULT_OK, null);
        // With RESULT_OK, the answer is a one-element list holding the camera's output file path.
        assertEquals(List.of(photo.getAbsolutePath()), kept.value);
    }

    @Test
    public void pickedPdfIsCopiedAndItsPathAnswered() throws Exception {
        MainActivity activity = Calls.start();
        File pdf = write(new File(activity.getFilesDir(), "a.pdf"), "%PDF-1.4");
        Reply reply = call(activity, "pickChatPdf", null);
        ShadowActivity shadow = shadowOf(activity);
        // The chosen PDF comes back as the intent's data uri, and the answer is a map whose path
        // entry names a copy holding the same bytes.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        String path = (String) ((Map) await(reply).value).get("path");
        assertEquals("%PDF-1.4", new String(Files.readAllBytes(new File(path).toPath())));
    }

    @Test
    public void saveDownloadWritesToMediaStoreDownloads() throws Exception {
        MainActivity activity = Calls.start();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        Uri uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The stream is registered ahead of time for the uri the insert is expected to return, so
        // the bytes written through the resolver land in saved and can be compared.
        resolver.registerOutputStream(uri, saved);
        assertEquals(uri.toString(), await(call(activity, "saveDownload", Map.of("name", "a.pdf", "bytes", new byte[] {1, 2}))).value);
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("a.pdf", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("Download", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertArrayEquals(new byte[] {1, 2}, saved.toByteArray());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compressImageSizesAndTurns() throws Exception {
        MainActivity activity = Calls.start();
        File dir = activity.getCacheDir();
        File empty = write(new File(dir, "empty"), ""), text = write(new File(dir, "text"), "not an image");
        File huge = new File(dir, "huge");
        try (RandomAccessFile file = new RandomAccessFile(huge, "rw")) {
            // A file of 31457281 bytes is rejected, like an empty file and a non-image file, with
            // IllegalArgumentException.
            file.setLength(31457281L);
        }
        for (File bad : new File[] {empty, text, huge})
            assertThrows(IllegalArgumentException.class, () -> CameraCaptureProvider.compressImage(bad, 1000, 0.8));
        // Over the channel, a file that cannot be decoded answers an error instead of throwing.
        assertNotNull(await(call(activity, "compressAnswerImage", Map.of("path", text.getPath()))).error);

        // 2000x1500, left half red, right half blue.
        Bitmap source = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(source).drawRect(0, 0, 1000, 1500, red);
        File photo = new File(dir, "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // With a side of 1000, the 2000x1500 photo shrinks to 1000x750, which keeps the 4:3 ratio
        // on the longer edge.
        Bitmap small = decode(CameraCaptureProvider.compressImage(photo, 1000, 0.8));
        assertEquals(1000, small.getWidth());
        assertEquals(750, small.getHeight());
        // A side larger than the image leaves it at its own 2000 width; the image is never
        // enlarged.
        assertEquals(2000, decode(CameraCaptureProvider.compressImage(photo, 4000, 0.8)).getWidth());

        // EXIF 6: turned a quarter clockwise, so the red half comes on top.
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        Map args = Map.of("path", photo.getPath(), "side", 1000);
        Bitmap turned = decode((byte[]) await(call(activity, "compressAnswerImage", args)).value);
        assertEquals(750, turned.getWidth());
        assertEquals(1000, turned.getHeight());
        // After the turn, the red left half lies across the top of the 750x1000 result, so a point
        // near the top reads red and a point lower down reads blue.
        assertTrue(Color.red(turned.getPixel(375, 200)) > 200 && Color.blue(turned.getPixel(375, 800)) > 200);
    }

    @Test
    public void orientationBands() {
        MainActivity activity = Calls.start();
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Messages for Dart are written as text lines into sent, and the turns are parsed from
        // those lines below.
        activity.engine.dart = new PrintStream(sent, true);
        Settings.System.putInt(activity.getContentResolver(), "accelerometer_rotation", 1);
        call(activity, "student_app/orientation", "watch", true);
        OrientationMonitor monitor = (OrientationMonitor) activity.orientationListener;
        // With auto-rotate on, only changes are sent. The expected five turns come from 30
        // portrait, 60 landscape, 150 portrait, 240 landscape and 330 portrait. The other angles
        // either repeat the current band or fall in the gaps between bands, and -1 sends nothing.
        for (int angle : new int[] {-1, 30, 31, 59, 60, 120, 121, 149, 150, 210, 211, 240, 300, 301, 329, 330, 0})
            monitor.onOrientationChanged(angle);
        Settings.System.putInt(activity.getContentResolver(), "accelerometer_rotation", 0);
        // With auto-rotate off, an angle of 90 sends no turn.
        monitor.onOrientationChanged(90);
        List<String> turns = new ArrayList<>();
        for (String line : sent.toString().split("\n"))
            if (line.contains("student_app/orientation turned")) turns.add(line.substring(line.lastIndexOf(' ') + 1));
        assertEquals(List.of("\"portrait\"", "\"landscape\"", "\"portrait\"", "\"landscape\"", "\"portrait\""), turns);
        call(activity, "student_app/orientation", "watch", false);
        assertNull(activity.orientationListener);
    }

    /**
     * Writes text as bytes, replacing any existing content, and returns the same File so it can be
     * used inline.
     */
    private static File write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /**
     * Returns null if the bytes are not a decodable image.
     */
    private static Bitmap decode(byte[] jpeg) {
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
