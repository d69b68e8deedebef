package com.lorvorix.russian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import io.flutter.embedding.engine.DartConsole;
import keystore.AndroidKeyStore;

/**
 * The app's start: MainActivity under Robolectric with the engine stand-in, playing the calls file
 * given by -Dcalls=FILE (nothing to do without one). Waits up to -Dwait=SECONDS (10) for replies.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsoleStart {
    @Test
    public void play() throws Exception {
        String calls = System.getProperty("calls", "");
        if (calls.isEmpty()) return;
        AndroidKeyStore.install();
        MainActivity activity = Calls.start();
        DartConsole console = new DartConsole(activity.engine, Files.readAllLines(Paths.get(calls)), System.out);
        console.play();
        long end = System.currentTimeMillis() + 1000L * Long.getLong("wait", 10);
        while (!console.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!console.done()) System.out.println("(some calls had no reply yet)");
    }
}
