// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine), which is not in this
// repository: its binary messenger, which carries method-channel calls between Android and Dart, and
// its platform-view registry, reached from Dart by the channel flutter/platform_views (create with
// id, viewType, params; dispose with id). The Dart end is DartConsole.
package io.flutter.embedding.engine;

import android.content.Context;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.CallHandler;
import unnamed.ChannelCall;
import unnamed.MessengerHandle;
import unnamed.MethodResult;
import unnamed.NativeView;
import unnamed.NativeViewFactory;

public final class FlutterEngine implements MessengerHandle {
    public final Context context;
    public final Map<String, CallHandler> handlers = new HashMap<>();
    // View type -> the factory that makes its views; id -> the views made.
    public final Map<String, NativeViewFactory> platformViews = new HashMap<>();
    public final Map<Object, NativeView> views = new HashMap<>();
    // Where the calls that the app makes to Dart are shown.
    public PrintStream dart = System.out;

    public FlutterEngine(Context context) {
        this.context = context;
        setHandler("flutter/platform_views", (call, result) -> {
            Object id = call.argument("id");
            switch ((String) call.method) {
                case "create":
                    NativeViewFactory factory = platformViews.get(call.argument("viewType"));
                    if (factory == null) {
                        result.error("error", "no platform view type " + call.argument("viewType"), null);
                        return;
                    }
                    views.put(id, factory.create(context, call.argument("params")));
                    result.success(id);
                    return;
                case "dispose":
                    NativeView view = views.remove(id);
                    if (view != null) view.dispose();
                    result.success(null);
                    return;
                default:
                    result.notImplemented();
            }
        });
    }

    // A call from the app to Dart.
    @Override
    public void send(String channel, ChannelCall call, MethodResult callback) {
        dart.println("app -> dart: " + channel + " " + call.method + " " + DartConsole.show(call.arguments));
        // The console's Dart end registers no handlers; Flutter answers such a call not-implemented.
        if (callback != null) callback.notImplemented();
    }

    @Override
    public void setHandler(String channel, CallHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    // A call from Dart: a channel with no handler answers not-implemented, a handler that throws
    // answers an error, as the engine does.
    public void deliver(String channel, ChannelCall call, MethodResult reply) {
        CallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, reply);
        } catch (RuntimeException e) {
            reply.error("error", e.toString(), null);
        }
    }
}
