package com.lorvorix.russian;

import static com.lorvorix.russian.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import io.flutter.embedding.engine.DartConsole;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startAnswersTheGeneralChannel() throws Exception {
        // Starts MainActivity, checks the answers on the general channel, then replays
        // examples/calls.txt through DartConsole and looks for the same answers in the printed
        // text.
        MainActivity activity = Calls.start();
        Map info = (Map) call(activity, "deviceInfo", null).value;
        // Under this Robolectric run the device reports SDK 35 and is not a tablet.
        assertEquals(35, info.get("sdk"));
        assertEquals(false, info.get("tablet"));
        assertTrue(info.containsKey("manufacturer") && info.containsKey("model"));
        assertEquals(activity.getFilesDir().getAbsolutePath(), call(activity, "dataFolder", null).value);
        // A method the channel does not know is answered as not implemented, not as an error.
        assertTrue(call(activity, "noSuchMethod", null).notImplemented);

        // The README's example through the console.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each line of the example file is a step. The output goes to a buffer so the text can be
        // searched afterwards.
        DartConsole console = new DartConsole(activity.engine, Files.readAllLines(Paths.get("examples/calls.txt")), new PrintStream(out, true));
        for (int i = 0; i < console.size(); i++) console.play(i);
        // Replies posted to the main looper are delivered only when it is idled, and done() is
        // checked after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(console.done());
        String text = out.toString();
        // The whole output is the failure message, so a failed check shows what the console
        // printed.
        assertTrue(text, text.contains("\"manufacturer\": ") && text.contains("\"tablet\": false"));
        assertTrue(text, text.contains(activity.getFilesDir().getAbsolutePath()) && text.contains("reply: not-implemented"));
    }
}
