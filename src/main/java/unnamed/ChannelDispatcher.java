/*
 * Routes callbacks from several unrelated interfaces to a target object held in payload, with the
 * integer kind choosing the behaviour. Each interface method either switches on kind or ignores
 * it, then casts payload to the type its branch expects. A kind paired with the wrong payload type
 * therefore fails with ClassCastException only when the callback fires. The branches cover camera
 * frame buffering, sample recording, platform-channel calls for notifications, screen state and
 * web views, task completion, event-store upkeep, timed data, view matching and screen-flash
 * application. Instances share no state; each keeps the kind and payload fixed at construction.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.function.Supplier;

/**
 * Inside each switch only the listed kinds are told apart, and every other kind value takes that
 * method's default branch.
 */
public final class ChannelDispatcher
        implements OnImageAvailableListener, ValueSink, CallHandler, OnCompleteListener, Supplier, TimedDataListener, ViewMatcher, Applier {
    /**
     * Branch selector; it is final, so an instance keeps one behaviour for its whole life.
     */
    public final int kind;
    /**
     * Target of the callback; its runtime type must match the cast used by the branch that kind
     * selects.
     */
    public final Object payload;

    public ChannelDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy gq) {
        try {
            switch (this.kind) {
                case 0:
                    ImageCollector reader = (ImageCollector) this.payload;
                    synchronized (reader.lock) {
                        // The counter is raised under reader.lock before delegating, so it already
                        // counts this call while reader.onImageAvailable runs.
                        reader.announced++;
                    }
                    reader.onImageAvailable(gq);
                    return;
                default:
                    FrameKeeper owner = (FrameKeeper) this.payload;
                    // getClass() serves as a null check: a null reader throws NullPointerException
                    // before any image is acquired.
                    gq.getClass();
                    try {
                        ImageProxy image = gq.acquireLatestImage();
                        // When no image is returned, nothing is buffered or closed.
                        if (image != null) {
                            ImageRingBuffer buffer = owner.buffer;
                            buffer.getClass();
                            ImageInfo imageInfo = image.getImageInfo();
                            // Only CaptureResultImageInfo carries a capture result, so any other
                            // info type leaves captureResult null and the image is closed below.
                            CameraCaptureResult captureResult = imageInfo instanceof CaptureResultImageInfo ? ((CaptureResultImageInfo) imageInfo).captureResult : null;
                            Object evicted = null;
                            // An image is kept only when focus is LOCKED_FOCUSED or
                            // PASSIVE_FOCUSED and both exposure and white balance report CONVERGED. Anything
                            // else, including no capture result, is closed at once.
                            if (captureResult == null ||
                                    (captureResult.getAfState() != AfState.LOCKED_FOCUSED && captureResult.getAfState() != AfState.PASSIVE_FOCUSED) ||
                                    (captureResult.getAeState() != AeState.CONVERGED || captureResult.getAwbState() != AwbState.CONVERGED)) {
                                // This path needs removeCallback to be non-null, because
                                // getClass() throws NullPointerException before the image is
                                // closed.
                                buffer.removeCallback.getClass();
                                image.close();
                            } else {
                                synchronized (buffer.lock) {
                                    // At most three images are held. The fourth evicts one via
                                    // buffer.dequeue() before the new image goes to the front.
                                    if (buffer.images.size() >= 3) {
                                        // With three images already held, one is dequeued and the
                                        // new one is added at the front, so the size stays at
                                        // three.
                                        evicted = buffer.dequeue();
                                    }
                                    buffer.images.addFirst(image);
                                }
                                // The evicted image is closed outside the lock, so buffer.lock is not
                                // held while closing.
                                if (buffer.removeCallback != null && evicted != null) {
                                    ((ImageProxy) evicted).close();
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        // An IllegalStateException from acquiring the image is swallowed; it is
                        // logged only when camera debug logging is on.
                        if (LibraryHelpers.isCameraDebugLogging()) {
                            Log.e("CXCP", "Failed to acquire latest image");
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Wrapping through sneakyThrow lets checked exceptions escape even though
            // onImageAvailable declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 7:
                SampleRecorder pipeline = (SampleRecorder) this.payload;
                Sample sample = (Sample) obj;
                // The stored item keeps the sample's value and is keyed by SampleKeys.keyOf on the
                // name and tag.
                RecordedSample item = new RecordedSample(sample.value,
                        SampleKeys.keyOf(sample.name, sample.tag));
                // Every sample is recorded, but it is forwarded only when the start time is
                // -9223372036854775807 (Long.MIN_VALUE + 1), or when the sample's time is at or
                // past it. For example, with a start of 5000, a sample at 4999 is stored but not
                // forwarded.
                pipeline.recorded.add(item);
                long j = pipeline.startTimeUs;
                if (j == -9223372036854775807L || sample.timeUs >= j) {
                    pipeline.forward(item);
                    return;
                }
                return;
            default:
                ((SampleSink) this.payload).take((Sample) obj);
                return;
        }
    }

    @Override
    public void onMethodCall(ChannelCall methodCall, MethodResult methodResult) {
        switch (this.kind) {
            case 2:
                NotificationPermission plugin = (NotificationPermission) this.payload;
                // getClass() rejects a null call with NullPointerException before the method name
                // is read.
                methodCall.getClass();
                // The name is cast to String; switching on a null String throws
                // NullPointerException.
                String method = (String) methodCall.method;
                switch (method) {
                    case "clear":
                        // Cancels every notification this app has posted, then answers null.
                        plugin.activity.getSystemService(NotificationManager.class).cancelAll();
                        methodResult.success(null);
                        return;
                    case "token": {
                        Object task;
                        try {
                            FirebaseMessaging messaging;
                            synchronized (FirebaseMessaging.class) {
                                // The messaging instance is looked up while holding the
                                // FirebaseMessaging class lock.
                                messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                            }
                            messaging.getClass();
                            CompletionSource completion = new CompletionSource();
                            // The token request runs on messaging.taskExecutor, so this call
                            // returns before the token is known and the answer comes later through
                            // the listener added below.
                            messaging.taskExecutor.execute(
                                    new MessagingRunnable(messaging, completion, 0));
                            CompletionTask tokenTask = completion.task;
                            task = tokenTask;
                            // On success the forwarder answers the call. A throwable while
                            // starting the request is wrapped in ErrorWrapper, and when ResultSupport.failureOf returns
                            // non-null for the task the call is answered with null here.
                            TaskResultForwarder forwarder = new TaskResultForwarder(methodResult, 1);
                            tokenTask.addOnCompleteListener(forwarder);
                        } catch (Throwable th) {
                            task = new ErrorWrapper(th);
                        }
                        if (ResultSupport.failureOf(task) != null) {
                            methodResult.success(null);
                            return;
                        }
                        return;
                    }
                    case "requestPermission":
                        // Below API 33 POST_NOTIFICATIONS is not a runtime permission, so the
                        // current status is returned at once.
                        if (Build.VERSION.SDK_INT < 33) {
                            methodResult.success(plugin.status());
                            return;
                        }
                        MethodResult pendingResult = plugin.pendingResult;
                        // An earlier caller still waiting is answered with the current status
                        // before it is replaced, so it is not left hanging.
                        if (pendingResult != null) {
                            pendingResult.success(plugin.status());
                        }
                        plugin.pendingResult = methodResult;
                        // requestPermissions returns at once; this call is not answered here but
                        // is kept in plugin.pendingResult.
                        plugin.activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 9201);
                        return;
                    case "takeLaunchClick":
                        methodResult.success(plugin.launchClick);
                        // The launch click is handed out once; later calls get null until plugin.launchClick
                        // is set again.
                        plugin.launchClick = null;
                        return;
                    case "remove":
                        NotificationManager notificationManager = plugin.activity.getSystemService(NotificationManager.class);
                        Object tag = methodCall.arguments;
                        tag.getClass();
                        // The argument is used as the notification tag together with id 0, so only
                        // a notification posted with that tag and id 0 is removed. A null argument
                        // throws at the getClass() check above.
                        notificationManager.cancel((String) tag, 0);
                        methodResult.success(null);
                        return;
                    case "permission":
                        methodResult.success(plugin.status());
                        return;
                    case "deleteToken": {
                        Object task;
                        try {
                            FirebaseMessaging messaging;
                            synchronized (FirebaseMessaging.class) {
                                messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                            }
                            CompletionTask deleteTask;
                            // When no token is stored, the task completes at once with null and
                            // no network work is started.
                            if (messaging.storedToken() == null) {
                                deleteTask = LibraryHelpers.completedTask(null);
                            } else {
                                CompletionSource completion = new CompletionSource();
                                // Each delete that has a stored token gets its own single-thread
                                // executor with a named thread.
                                ExecutorService network = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io"));
                                network.execute(new MessagingRunnable(messaging, completion, 1));
                                // The worker ends once the deletion has run.
                                network.shutdown();
                                deleteTask = completion.task;
                            }
                            task = deleteTask;
                            TaskResultForwarder forwarder = new TaskResultForwarder(methodResult, 2);
                            deleteTask.addOnCompleteListener(forwarder);
                        } catch (Throwable th) {
                            task = new ErrorWrapper(th);
                        }
                        if (ResultSupport.failureOf(task) != null) {
                            methodResult.success(null);
                            return;
                        }
                        return;
                    }
                }
                // Method names not matched above fall through to methodResult.notImplemented().
                methodResult.notImplemented();
                return;
            case 4:
                ScreenPlugin screen = (ScreenPlugin) this.payload;
                Activity activity = screen.activity;
                String screenMethod = (String) methodCall.method;
                screenMethod.getClass();
                switch (screenMethod) {
                    case "captureState":
                        Entry recording = new Entry("recording", screen.recording);
                        // Only displays in the presentation category are queried, and the default
                        // display is excluded in the loop.
                        Display[] displays = screen.displayManager.getDisplays("android.hardware.display.category.PRESENTATION");
                        displays.getClass();
                        ArrayList presentationDisplays = new ArrayList();
                        for (Display display : displays) {
                            // Only presentation displays that are not off are listed.
                            if (display.getDisplayId() != Display.DEFAULT_DISPLAY && display.getState() != Display.STATE_OFF) {
                                presentationDisplays.add(display);
                            }
                        }
                        ArrayList displayNames = new ArrayList(presentationDisplays.size());
                        for (Object entry : presentationDisplays) {
                            String name = ((Display) entry).getName();
                            // A display with no name contributes an empty string, so the list
                            // keeps one entry per kept display; two kept displays with only the
                            // second one named give ["", thatName].
                            if (name == null) {
                                name = "";
                            }
                            displayNames.add(name);
                        }
                        // The reply is a map with the keys recording and displays.
                        methodResult.success(MapBuilder.build(recording, new Entry("displays", displayNames)));
                        return;
                    case "setSecure":
                        if (ObjectUtils.equal(methodCall.arguments, Boolean.TRUE)) {
                            // The flag is set only when ObjectUtils.equal matches the argument against
                            // Boolean.TRUE and cleared otherwise.
                            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        } else {
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                        // The reply reads the flag back from the window attributes, returning 1
                        // when set and 0 otherwise, so it reports the window's actual state and
                        // not the requested one.
                        methodResult.success((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0 ? 1 : 0);
                        return;
                    case "deviceFacts":
                        // The value from screen.deviceFacts is cast to Map and sent as is.
                        methodResult.success((Map) screen.deviceFacts.getValue());
                        return;
                }
                methodResult.notImplemented();
                return;
            default:
                PlayerWebViews player = (PlayerWebViews) this.payload;
                methodCall.getClass();
                LinkedHashMap webViews = player.webViews;
                // Every web-view method needs an integer id. A missing id is answered with error
                // "ARGS" before the method name is checked, even for unknown methods.
                Integer id = (Integer) methodCall.argument("id");
                if (id == null) {
                    methodResult.error("ARGS", "id", null);
                    return;
                }
                switch ((String) methodCall.method) {
                    case "create":
                        int viewId = id.intValue();
                        // create replaces any view under the same id: the old one is detached from
                        // its parent, stopped and destroyed before the new one is built.
                        WebView oldView = (WebView) webViews.remove(id);
                        if (oldView != null) {
                            ViewParent parent = oldView.getParent();
                            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                            if (viewGroup != null) {
                                viewGroup.removeView(oldView);
                            }
                            oldView.stopLoading();
                            oldView.destroy();
                        }
                        WebView newView = new WebView(player.context);
                        newView.setBackgroundColor(Color.BLACK);
                        newView.setFocusable(false);
                        newView.setFocusableInTouchMode(false);
                        newView.setVerticalScrollBarEnabled(false);
                        newView.setHorizontalScrollBarEnabled(false);
                        newView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        // Settings turn on JavaScript and DOM storage, allow media playback
                        // without a user gesture, and turn off multiple windows, scripted window
                        // opening, and file and content access.
                        WebSettings settings = newView.getSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setDomStorageEnabled(true);
                        settings.setMediaPlaybackRequiresUserGesture(false);
                        settings.setSupportMultipleWindows(false);
                        settings.setJavaScriptCanOpenWindowsAutomatically(false);
                        settings.setAllowFileAccess(false);
                        settings.setAllowContentAccess(false);
                        newView.setWebViewClient(new PlayerWebViewClient(player, viewId));
                        newView.setWebChromeClient(new PlayerChromeClient());
                        // The message listener is registered only when the WebView supports
                        // WEB_MESSAGE_LISTENER. It is exposed under the name AppPlayer to a single
                        // allowed origin.
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                            WebViewCompat.addWebMessageListener(newView, "AppPlayer", Collections.singleton("https://app-player.example"), new PlayerMessageListener(player, viewId, newView));
                        }
                        // The Boolean answer to create tells the caller whether document-start
                        // scripts are available. When they are not, the frame script is never
                        // installed.
                        boolean scriptSupported = WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT);
                        if (scriptSupported) {
                            // The asset bytes are decoded as UTF-8 and injected before page
                            // scripts run, limited to the single origin given.
                            byte[] script = player.readAsset("assets/player/youtube_frame.js");
                            WebViewCompat.addDocumentStartJavaScript(newView, new String(script, StandardCharsets.UTF_8), Collections.singleton("https://www.youtube.com"));
                        }
                        // The view goes into the map only after it is fully configured. A failure
                        // while configuring it leaves the id absent, because any old view was
                        // already removed.
                        webViews.put(id, newView);
                        methodResult.success(Boolean.valueOf(scriptSupported));
                        return;
                    case "load":
                        // load and post with an unknown id do nothing but still answer success,
                        // and a null url falls back to about:blank.
                        WebView loadView = (WebView) webViews.get(id);
                        if (loadView != null) {
                            String url = (String) methodCall.argument("url");
                            if (url == null) {
                                url = "about:blank";
                            }
                            loadView.loadUrl(url);
                        }
                        methodResult.success(null);
                        return;
                    case "post":
                        WebView postView = (WebView) webViews.get(id);
                        if (postView != null) {
                            // The json argument is spliced into the script text as is. The script
                            // calls window.appCommand only when the page defines it, and the
                            // evaluation result is discarded.
                            postView.evaluateJavascript("window.appCommand && window.appCommand(" + methodCall.argument("json") + ")", null);
                        }
                        methodResult.success(null);
                        return;
                    case "dispose":
                        // dispose uses the same teardown as the replacement in create, and it also
                        // answers success when no view has that id.
                        WebView disposeView = (WebView) webViews.remove(id);
                        if (disposeView != null) {
                            ViewParent parent2 = disposeView.getParent();
                            ViewGroup viewGroup2 = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
                            if (viewGroup2 != null) {
                                viewGroup2.removeView(disposeView);
                            }
                            disposeView.stopLoading();
                            disposeView.destroy();
                        }
                        methodResult.success(null);
                        return;
                }
                methodResult.notImplemented();
                return;
        }
    }

    @Override
    public void onComplete(CompletionTask task) {
        switch (this.kind) {
            case 12:
                WakefulIntents.complete((Intent) this.payload);
                return;
            case 13:
                ((DoneCompleter) this.payload).source.trySetResult(null);
                return;
            default:
                ((ScheduledFuture) this.payload).cancel(false);
                return;
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 9:
                Uploader uploader = (Uploader) this.payload;
                EventStore store = uploader.eventStore;
                SQLiteDatabase database = store.database();
                // If either statement throws, setTransactionSuccessful is skipped and
                // endTransaction in the finally block rolls both back, so the clear and the
                // timestamp apply together or not at all.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current clock value is concatenated straight into the SQL as a number.
                    String str = "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now();
                    database.compileStatement(str).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            default:
                WorkInitializer initializer = (WorkInitializer) this.payload;
                // Each context returned by the store's transaction is passed to the scheduler in
                // turn; an empty result schedules nothing.
                for (StoredTransportContext context : (Iterable<StoredTransportContext>) initializer.store.inTransaction(new StoreWork(13))) {
                    initializer.scheduler.schedule(context, 1, false);
                }
                return null;
        }
    }

    @Override
    public void onTimedData(long j, TimedData data) {
        switch (this.kind) {
            case 5:
                LibraryHelpers.keepTimed(j, data, ((TimedDataStore) this.payload).byTime);
                return;
            default:
                LibraryHelpers.dropTimed(j, data, ((TimedDataStore) this.payload).byTime);
                return;
        }
    }

    @Override
    public boolean matches(View view) {
        for (Class cls : (Class[]) this.payload) {
            if (cls.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void apply() {
        ScreenFlashWrapper wrapper = (ScreenFlashWrapper) this.payload;
        synchronized (wrapper.lock) {
            if (wrapper.pendingListener == null) {
                // A missing pending listener is only logged; wrapper.runPendingListener() still runs under the same
                // lock.
                LibraryHelpers.warn("ScreenFlashWrapper", "apply: pendingListener is null!");
            }
            wrapper.runPendingListener();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast does no check at run time. The RuntimeException return
        // type exists only so callers can write throw sneakyThrow(...) and end the branch.
        throw (T) thrown;
    }
}
