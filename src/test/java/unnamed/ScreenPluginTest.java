/*
 * Calls ScreenPlugin's channel methods through a ChannelDispatcher on a Robolectric activity and
 * checks both the replies and the messages sent to Dart. ScreenRecordingCallback feeds recording
 * codes into the plugin, which then updates its captureState answer and notifies Dart.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenPluginTest {
    @Test
    public void screenChannelAnswersAndRecordingChangesReachDart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebChannelRecorder dart = new WebChannelRecorder();
        ScreenPlugin plugin = new ScreenPlugin(activity, new AppChannel(dart, "student_app/screen", 1));
        ChannelDispatcher screen = new ChannelDispatcher(4, plugin);

        Map state = (Map) WebChannelRecorder.call(screen, "captureState", null).value;
        assertEquals(false, state.get("recording"));
        assertTrue(((List) state.get("displays")).isEmpty());

        // setSecure answers 1 when turned on and 0 when turned off.
        assertEquals(1, WebChannelRecorder.call(screen, "setSecure", true).value);
        assertEquals(0, WebChannelRecorder.call(screen, "setSecure", false).value);

        Map facts = (Map) WebChannelRecorder.call(screen, "deviceFacts", null).value;
        assertEquals(35, facts.get("sdk"));
        assertTrue((Integer) facts.get("widthPx") > 0);
        // A second deviceFacts call returns the very same map, so the facts are built once and
        // reused.
        assertSame(facts, WebChannelRecorder.call(screen, "deviceFacts", null).value);
        // Any unknown method name is answered as not implemented.
        assertTrue(WebChannelRecorder.call(screen, "other", null).notImplemented);

        // Only a change of state is told to Dart.
        ScreenRecordingCallback recording = new ScreenRecordingCallback(plugin);
        // Code 1 turns recording on. Repeating it sends nothing, and 0 turns it off, so Dart sees
        // exactly two messages.
        recording.accept(1);
        assertEquals(true, ((Map) WebChannelRecorder.call(screen, "captureState", null).value).get("recording"));
        recording.accept(1);
        recording.accept(0);
        assertEquals(List.of("student_app/screen recording true", "student_app/screen recording false"), dart.sent);
    }
}
