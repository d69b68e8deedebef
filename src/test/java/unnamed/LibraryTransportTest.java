/*
 * Drives the request, transport, upload and sample pieces and checks what each leaves behind. The
 * DispatchRunnable and ChannelDispatcher types are reused with different argument lists and
 * integer tags. The cases cover callbacks kept in the shared static PendingRequests map, event
 * encoding into a store with a fixed capacity, executor refusal passed to a callback, replies
 * posted to the main looper, request tracking, database-backed scheduling and upload, and lazy
 * provider wiring. Several tests pass Runnable::run as the executor so that work finishes before
 * the assertions run.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTransportTest {
    @Test
    public void nullResultBecomesMinusThreeAndKeyCallbacksRunOnce() {
        List<Integer> codes = new ArrayList<>();
        // A null result is turned into a result whose code is -3 before it reaches the sink.
        new ResultDispatcher(1, (ResultSink) r -> codes.add(r.code)).accept(null);
        assertEquals(Arrays.asList(-3), codes);

        List<Object> seen = new ArrayList<>();
        ArrayList callbacks = new ArrayList(Arrays.asList((ResultConsumer) r -> seen.add("one"), (ResultConsumer) r -> seen.add("two")));
        // pendingCallbacks is static state shared across the JVM, so it is changed only while
        // PendingRequests.LOCK is held.
        synchronized (PendingRequests.LOCK) {
            PendingRequests.pendingCallbacks.put("key", callbacks);
        }
        ResultDispatcher dispatcher = new ResultDispatcher(2, "key");
        // After the first accept the key's callbacks do not run again, so seen holds one and two
        // exactly once, in list order.
        dispatcher.accept(new RequestResult(0));
        dispatcher.accept(new RequestResult(0));
        assertEquals(Arrays.asList("one", "two"), seen);
    }

    @Test
    public void scheduledEventIsEncodedAndStored() {
        // Only the cct backend is registered, so the event for the context named none never
        // reaches the store.
        Registry registry = new Registry();
        registry.backends.put("cct", new BackendImpl());
        // The store holds at most 2 events. Runnable::run makes scheduling synchronous, so each
        // run() has stored its event before the next one starts.
        StoreImpl store = new StoreImpl(2, RuntimeEnvironment.getApplication());
        EventScheduler scheduler = new EventScheduler(registry, Runnable::run, store);
        TransportContext context = new TransportContext("cct");
        for (int i = 0; i < 3; i++) {
            // Each payload map is encoded as JSON bytes. With i = 0, 1 and 2 the full store drops
            // the oldest event, leaving {"n":1} first and {"n":2} second.
            new DispatchRunnable(scheduler, context, null, new Event(new Payload(Map.of("n", i)))).run();
        }
        new DispatchRunnable(scheduler, new TransportContext("none"), null, new Event("x")).run();
        // A single map entry shows that only cct holds events and the unregistered context stored
        // nothing.
        assertEquals(1, store.events.size());
        // capacity 2: the first event was dropped
        assertEquals("{\"n\":1}", new String((byte[]) store.events.get("cct").getFirst().payload, StandardCharsets.UTF_8));
    }

    @Test
    public void queuesReportRefusalAndResultTaskAnswersOnHandler() {
        List<Object> outcomes = new ArrayList<>();
        Callback callback = new Callback() {
            public void onResult(Object result) { outcomes.add("ok"); }
            public void onError(Throwable error) { outcomes.add(error.getClass()); }
        };
        List<String> ran = new ArrayList<>();
        // Dispatcher runs the task inline and reports ok. The Scheduler's executor throws
        // RejectedExecutionException, which must reach onError instead of escaping run(), and its
        // task never runs.
        new DispatchRunnable(new Dispatcher(Runnable::run), () -> ran.add("task"), callback).run();
        new DispatchRunnable(new Scheduler(r -> { throw new RejectedExecutionException(); }), () -> ran.add("no"), callback).run();
        assertEquals(Arrays.asList("task"), ran);
        assertEquals(Arrays.asList("ok", RejectedExecutionException.class), outcomes);

        List<Object> replies = new ArrayList<>();
        MethodResult result = new MethodResult() {
            public void success(Object value) { replies.add(value); }
            public void error(String code, String message, Object details) { replies.add(code); }
            public void notImplemented() { }
        };
        HandlerHolder holder = new HandlerHolder(new Handler(Looper.getMainLooper()));
        // Both tasks run now, but their answers are posted to the holder's main-looper handler, so
        // replies stays empty until the looper is idled.
        new DispatchRunnable((ResultTask) () -> 42, holder, result, 14).run();
        // A thrown exception is answered through error with the code ERROR, not rethrown.
        new DispatchRunnable((ResultTask) () -> { throw new Exception("no"); }, holder, result, 14).run();
        assertTrue(replies.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Replies come in posting order: the success value 42 first, then the error code.
        assertEquals(Arrays.asList(42, "ERROR"), replies);
    }

    @Test
    public void trackerCompletesOnlyTheAwaitedRequest() {
        RequestTracker tracker = new RequestTracker();
        List<Throwable> errors = new ArrayList<>();
        Callback callback = new Callback() {
            public void onResult(Object result) { }
            public void onError(Throwable error) { errors.add(error); }
        };
        // The tracker holds one pending request. An outcome for any other request object must
        // leave its callback alone.
        Request awaited = new Request() { };
        tracker.pending = new PendingRequest(awaited, callback);
        IllegalStateException failure = new IllegalStateException();
        new DispatchRunnable(new Connection(tracker), new Request() { }, new FailedOutcome(failure), 16).run();
        assertTrue(errors.isEmpty());
        // For the awaited request the failure reaches onError, is kept as lastError, and moves the
        // tracker's state to 2.
        new DispatchRunnable(new Connection(tracker), awaited, new FailedOutcome(failure), 16).run();
        assertEquals(Arrays.asList(failure), errors);
        assertSame(failure, tracker.lastError);
        assertEquals(2, tracker.state);
    }

    @Test
    public void initializerSchedulesStoredContextsAndUploaderClearsDrops() throws Exception {
        // createTempFile reserves a unique name and delete frees it, so the store starts from a
        // database it creates itself at that path.
        File file = File.createTempFile("events", ".db");
        file.delete();
        EventStore store = new EventStore(file, new ClockSource(11));
        // One transport context row and one dropped-event row are inserted through SQL before
        // either job runs.
        store.database().execSQL("INSERT INTO transport_contexts VALUES (?, ?)", new Object[]{"cct", 1});
        store.database().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", new Object[]{"src", 1, 3});
        UploadScheduler scheduler = new UploadScheduler();
        // get() runs the initializer. The expected map pairs the one stored context with the value
        // 1.
        new ChannelDispatcher(0, new WorkInitializer(store, scheduler)).get();
        assertEquals(Map.of(new StoredTransportContext("cct", 1), 1), scheduler.scheduled);

        long before = System.currentTimeMillis();
        // The uploader empties log_event_dropped and stamps last_metrics_upload_ms, which must be
        // no earlier than the time read just before.
        new ChannelDispatcher(9, new Uploader(store)).get();
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(store.database(), "log_event_dropped"));
        assertTrue(android.database.DatabaseUtils.longForQuery(store.database(), "SELECT last_metrics_upload_ms FROM global_log_event_state", null) >= before);
    }

    @Test
    public void samplesAreRecordedAndForwardedFromStartTime() {
        List<Object> forwarded = new ArrayList<>();
        SampleRecorder pipeline = new SampleRecorder(forwarded::add);
        // Samples stamped before startTimeUs are recorded but not forwarded. At 4999 a sample is
        // only recorded, while at 5000 it is recorded and forwarded.
        pipeline.startTimeUs = 5000;
        ChannelDispatcher dispatcher = new ChannelDispatcher(7, pipeline);
        dispatcher.accept(new Sample("fps", 30, "cam", 4999));
        dispatcher.accept(new Sample("fps", 29, null, 5000));
        assertEquals(2, pipeline.recorded.size());
        assertEquals(1, forwarded.size());
        // A non-null third field is joined to the name with a slash, giving fps/cam.
        assertEquals("fps/cam", pipeline.recorded.get(0).key);
    }

    @Test
    public void providerBuildsEachRunnerWithTheOneLazyScheduler() {
        // The provider is built with a null activity, and every source is then replaced by
        // assigning a field before get() is called.
        CameraCaptureProvider provider = new CameraCaptureProvider((android.app.Activity) null);
        int[] made = {0};
        Scheduler scheduler = new Scheduler(Runnable::run);
        Store store = new StoreImpl(1, null);
        provider.activity = (ValueProvider) RuntimeEnvironment::getApplication;
        provider.backendSource = (ValueProvider) Registry::new;
        provider.storeSource = provider.labels = provider.metricsSource = (ValueProvider) () -> store;
        // get() builds two runners, but the LazyValue factory must run only once, which made[0]
        // counts.
        provider.callback = new LazyValue(() -> { made[0]++; return scheduler; });
        provider.cameraFile = (ValueProvider) () -> (java.util.concurrent.Executor) Runnable::run;
        WorkRunner a = (WorkRunner) provider.get();
        WorkRunner b = (WorkRunner) provider.get();
        assertSame(scheduler, b.scheduler);
        assertEquals(1, made[0]);
        // The runner's wall clock is expected to read ahead of its uptime clock.
        assertTrue(b.clock.now() > b.uptime.now());
    }
}
