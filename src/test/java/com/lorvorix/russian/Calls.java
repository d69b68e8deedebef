package com.lorvorix.russian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;

import unnamed.ChannelCall;
import unnamed.WebChannelRecorder.Reply;

/** Starts MainActivity and makes channel calls through the engine stand-in, as Dart would. */
final class Calls {
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Reply call(MainActivity activity, String channel, String method, Object args) {
        Reply reply = new Reply();
        activity.engine.deliver(channel, new ChannelCall(method, args), reply);
        return reply;
    }

    static Reply call(MainActivity activity, String method, Object args) {
        return call(activity, "student_app/app", method, args);
    }

    // Runs the main looper until the reply that a worker thread posts has arrived.
    static Reply await(Reply reply) throws InterruptedException {
        for (int i = 0; i < 500 && !reply.answered(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!reply.answered()) Thread.sleep(10);
        }
        return reply;
    }
}
