/*
 * Packs many unrelated background and callback tasks into one Runnable. A constructor stores up to
 * three operands in first, second and third, plus a kind. run() switches on kind, casts the
 * operands and performs that task, so the operand types and their order depend on kind. A
 * constructor and the case it feeds must therefore agree, as the kind-1 constructor does for case
 * 1 by storing the provider first, the sink second and the URI list third. Several cases do work
 * on the running thread and hand the result back by posting a message to a Handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.util.Size;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

public final class DispatchRunnable implements Runnable {
   public final Object first;
   public final Object second;
   public final Object third;
   /**
    * Selects the case in run(). Every value from 0 to 17 has its own case; any other value reaches
    * the default surface-request case.
    */
   public final int kind;

   /**
    * Suits kinds 4 and 5, whose cases read a sender first, a payload second and a listener or
    * callback third. The encoder argument is not kept, because those cases call PayloadEncoder
    * statically.
    */
   public DispatchRunnable(Sender sender, PayloadEncoder unused, Payload payload, Object value, int kind) {
      this.kind = kind;
      this.first = sender;
      this.second = payload;
      this.third = value;
   }

   public DispatchRunnable(final UriList uris, final CameraCaptureProvider provider, final MethodResult sink) {
      this.kind = 1;
      this.third = uris;
      this.first = provider;
      this.second = sink;
   }

   /**
    * The factory argument is not kept; case 7 takes the backend name from the context instead.
    */
   public DispatchRunnable(EventScheduler scheduler, final TransportContext context, final TransportFactory factory, Event event) {
      this.kind = 7;
      this.first = scheduler;
      this.second = context;
      this.third = event;
   }

   public DispatchRunnable(Dispatcher dispatcher, Task task, final Callback callback) {
      this.kind = 9;
      this.first = dispatcher;
      this.second = task;
      this.third = callback;
   }

   /**
    * General form: the caller must order the operands the way the chosen case casts them, or run()
    * fails with a ClassCastException.
    */
   public DispatchRunnable(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public DispatchRunnable(Scheduler scheduler, Task task, final Callback callback) {
      this.kind = 11;
      this.first = scheduler;
      this.second = task;
      this.third = callback;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 17: {
            final HandlerHolder holder = (HandlerHolder) this.first;
            final Target target = (Target) this.second;
            final Map.Entry entry = (Map.Entry) this.third;
            holder.dispatch(target, entry);
            return;
         }
         default: {
            // Reached by any kind without its own case. It resets the surface state, then either
            // declines the request or stores it as the current one.
            final SurfaceViewImpl surfaceView = (SurfaceViewImpl) this.first;
            final SurfaceRequest request = (SurfaceRequest) this.second;
            final InvalidationCallback callback = (InvalidationCallback) this.third;
            surfaceView.state.reset();
            // A pending flag found after the reset makes this request decline: the flag is
            // cleared, the request is told no surface will come, and its result is completed with
            // null.
            if (surfaceView.state.pending) {
               surfaceView.state.pending = false;
               request.willNotProvideSurface();
               request.result.set(null);
               return;
            }
            surfaceView.state.request = request;
            surfaceView.state.callback = callback;
            final Size resolution = request.resolution;
            surfaceView.state.size = resolution;
            surfaceView.state.ready = false;
            // hasSurface provides a surface of the requested size at once. Without one, the request
            // stays stored and the holder is sized to the requested resolution, so the surface is
            // created at that size and provided then.
            if (!surfaceView.state.hasSurface()) {
               Log.info("SurfaceViewImpl", "Wait for new Surface creation.");
               surfaceView.state.owner.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
               return;
            }
            return;
         }
         case 16: {
            final Connection connection = (Connection) this.first;
            final Request request = (Request) this.second;
            final Outcome outcome = (Outcome) this.third;
            final RequestTracker tracker = connection.tracker;
            // The cast assumes this kind only ever carries a failed outcome. The getClass calls
            // below throw NullPointerException early if the tracker, request or error is null.
            final Throwable error = ((FailedOutcome) outcome).error;
            tracker.getClass();
            request.getClass();
            error.getClass();
            final PendingRequest pending = tracker.pending;
            // only the request still awaited by the tracker is completed with the failure
            if (pending != null && request == pending.request) {
               // The pending slot is cleared before completing, so a later failure for the same
               // request finds nothing to complete.
               tracker.pending = null;
               RequestTracker.complete(tracker, pending, false, error, new TaskAction(5, tracker, error), 2);
            }
            return;
         }
         case 15: {
            final Session session = (Session) this.first;
            final Source source = (Source) this.second;
            final Item updated = (Item) this.third;
            Controller controller = session.controller;
            final ItemList items = source.items();
            final Snapshot snapshot = controller.snapshot;
            final Scope scope = controller.scope;
            scope.getClass();
            snapshot.getClass();
            // The snapshot takes a copy of the source items. First and last are updated only for a
            // non-empty list, so an empty source leaves the previous ends in place. The root is
            // built once, on the first run that finds it null.
            snapshot.items = ImmutableItems.copyOf(items);
            if (!items.isEmpty()) {
               snapshot.first = items.get(0);
               snapshot.last = updated;
            }
            if (snapshot.root == null) {
               snapshot.root = Snapshot.create(scope, snapshot.items, snapshot.first, snapshot.key);
            }
            snapshot.update(((StateScope) scope).state());
            return;
         }
         case 14: {
            final ResultTask task = (ResultTask) this.first;
            final Handler handler = ((HandlerHolder) this.second).handler;
            final MethodResult result = (MethodResult) this.third;
            try {
               // Computes on the running thread and posts the value or the exception to the
               // handler's thread, as message kind 16 or 17 for the result sink. Only Exception is
               // caught, so an Error propagates out of run().
               final Object value = task.compute();
               handler.post(new SinkMessage(16, result, value));
            } catch (Exception ex) {
               handler.post(new SinkMessage(17, result, ex));
            }
            return;
         }
         case 13: {
            final FirebaseMessagingService service = (FirebaseMessagingService)this.first;
            final Intent intent = (Intent)this.second;
            final CompletionSource continuation = (CompletionSource)this.third;
            try {
               service.handleIntent(intent);
            } finally {
               // Completes the continuation even when handleIntent throws; the exception still propagates.
               continuation.setResult(null);
            }
            return;
         }
         case 12: {
            final Scheduler scheduler = (Scheduler)this.first;
            final Runnable onReady = (Runnable)this.second;
            final Runnable onBlocked = (Runnable)this.third;
            // Exactly one of the two callbacks runs, chosen by the scheduler's ready flag at the
            // moment this task runs.
            if (scheduler.isReady) {
               onReady.run();
            } else {
               onBlocked.run();
            }
            return;
         }
         case 11: {
            Scheduler scheduler = (Scheduler)this.first;
            Task task = (Task)this.second;
            Callback callback1 = (Callback)this.third;
            try {
               // onResult sits inside the try, so a RuntimeException thrown by onResult itself
               // also reaches onError. Any other Throwable propagates out of run().
               scheduler.queue.enqueue(task);
               callback1.onResult(null);
            } catch (RuntimeException err) {
               callback1.onError(err);
            }
            return;
         }
         case 10: {
            final ScopedStorageTask scopedStorageTask = (ScopedStorageTask) this.first;
            final StorageHelper helper = (StorageHelper) this.second;
            final MethodResult result = (MethodResult) this.third;
            // callOrNull turns any failure into null, so the sink receives either the saved URI
            // string or null. It is delivered on the helper's handler thread as message kind 1.
            final String savedUri = callOrNull(scopedStorageTask);
            helper.handler.post(new SinkMessage(1, savedUri, result));
            return;
         }
         case 9: {
            final Dispatcher dispatcher = (Dispatcher) this.first;
            final Task task = (Task) this.second;
            final Callback callback2 = (Callback) this.third;
            try {
               // Same pattern as kind 11, but on the dispatcher's queue.
               dispatcher.queue.enqueue(task);
               callback2.onResult(null);
            } catch (RuntimeException ex) {
               callback2.onError(ex);
            }
            return;
         }
         case 8: {
            final Dispatcher dispatcher = (Dispatcher) this.first;
            final Runnable onReady2 = (Runnable) this.second;
            final Runnable onBlocked2 = (Runnable) this.third;
            // Same choice as kind 12, driven by the dispatcher's ready flag.
            if (dispatcher.ready) {
               onReady2.run();
               return;
            }
            onBlocked2.run();
            return;
         }
         case 7: {
            final EventScheduler scheduler2 = (EventScheduler) this.first;
            final TransportContext context = (TransportContext) this.second;
            final String backendName = context.backendName;
            final Event event = (Event) this.third;
            scheduler2.getClass();
            final Logger logger = EventScheduler.logger;
            try {
               // A missing backend only logs a warning. Any exception from lookup, encoding or
               // scheduling is logged rather than rethrown, so in both cases the event goes no
               // further. Otherwise the encoded event is handed to the scheduler's executor.
               final Backend backend = scheduler2.backends.get(backendName);
               if (backend == null) {
                  final String message = "Transport backend '" + backendName + "' is not registered";
                  logger.warning(message);
                  new IllegalArgumentException(message);
               } else {
                  final Event encoded = ((BackendImpl) backend).encode(event);
                  scheduler2.executor.execute(new InvalidationCallback(scheduler2, context, encoded, 0));
               }
            } catch (Exception ex2) {
               logger.warning("Error scheduling event " + ex2.getMessage());
            }
            return;
         }
         case 6: {
            final ArrayList list = (ArrayList)this.first;
            final Observer value = (Observer)this.second;
            final String key = (String)this.third;
            Registration registration = null;
            try {
               // Finds the first registration whose key matches. If none matches, or its owner is
               // null, the value is not delivered. An IllegalArgumentException from the search or
               // the dispatch ends this task with nothing delivered.
               final Iterator iterator = list.iterator();
               while (iterator.hasNext()) {
                  final Registration registration2 = (Registration)iterator.next();
                  if (ObjectUtils.equal(registration2.key(), key)) {
                     registration = registration2;
                     break;
                  }
               }
               if (registration != null) {
                  final Sink sink = registration.owner();
                  if (sink != null) {
                     sink.dispatch(value);
                  }
               }
            }
            catch (IllegalArgumentException ex) {
            }
            return;
         }
         case 5: {
            Sender sender = (Sender)this.first;
            Payload payload = (Payload)this.second;
            SendListener transportListener = (SendListener)this.third;
            // Kind 5 sends the encoded payload with a listener, while kind 4 below schedules it
            // with a callback instead.
            sender.send(PayloadEncoder.encode(payload), transportListener);
            return;
         }
         case 4: {
            Sender sender = (Sender)this.first;
            final Payload payload = (Payload)this.second;
            final TransportCallback callback4 = (TransportCallback)this.third;
            sender.schedule(PayloadEncoder.encode(payload), callback4);
            return;
         }
         case 3: {
            final AudioTrack audioTrack = (AudioTrack) this.first;
            final Handler handler = (Handler) this.second;
            final ReleaseCallback callback3 = (ReleaseCallback) this.third;
            try {
              audioTrack.flush();
              audioTrack.release();
            } finally {
              // The release callback is posted only while the handler's looper thread is still
              // alive. Either way the reference count is decremented, even if flush or release
              // threw.
              if (handler.getLooper().getThread().isAlive()) {
                handler.post(new DeliveryMessage(7, callback3));
              }
              // the shared executor is shut down once the last track is released
              synchronized (ExecutorHolder.lock) {
                if (--ExecutorHolder.refCount == 0) {
                  final ExecutorService executor = ExecutorHolder.executor;
                  executor.getClass();
                  executor.shutdown();
                  ExecutorHolder.executor = null;
                }
              }
            }
            return;
         }
         case 2: {
            final CameraCaptureProvider provider = (CameraCaptureProvider)this.first;
            final Uri contentUri = (Uri)this.second;
            final MethodResult sink3 = (MethodResult)this.third;
            Object outcome;
            try {
               // Default name, kept when the cursor is null, has no row, or holds a null display
               // name.
               String name = "file.pdf";
               final Cursor cursor = ((Activity)provider.activity).getContentResolver().query(
                  contentUri,
                  new String[] {"_display_name"},
                  (String) null,
                  (String [] )null,
                  (String) null
               );
               if (cursor != null) {
                  try {
                     if (cursor.moveToFirst()) {
                        final String string = cursor.getString(0);
                        if (string != null) {
                           name = string;
                        }
                     }
                  } catch (Throwable cursorError) {
                     // On failure each resource is closed with the error attached and the error is
                     // rethrown; on success it is closed normally after its block.
                     StdUtils.closeFinally(cursor, cursorError);
                     throw cursorError;
                  }
                  cursor.close();
               }
               final File file = new File(provider.getCacheDirectory(), "pdf-" + System.currentTimeMillis() + ".pdf");
               final InputStream inputStream = ((Activity)provider.activity).getContentResolver().openInputStream(contentUri);
               try {
                  final FileOutputStream fileOutputStream = new FileOutputStream(file);
                  try {
                     // copies the document into the cache, stopping once the size limit is passed
                     final byte[] buffer = new byte[65536];
                     int read;
                     // The limit is checked before each read, so the last read can pass it by up
                     // to one buffer. After 160 full reads n is 10,485,760, still within the
                     // limit, so a 161st read runs. The file can therefore reach 10,551,296 bytes
                     // before copying stops, and later bytes are not copied.
                     for (long n = 0L; n <= 10486784L; n += read) {
                        read = inputStream.read(buffer);
                        if (read < 0) {
                           break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                     }
                  } catch (Throwable writeError) {
                     StdUtils.closeFinally(fileOutputStream, writeError);
                     throw writeError;
                  }
                  fileOutputStream.close();
               } catch (Throwable copyError) {
                  StdUtils.closeFinally(inputStream, copyError);
                  throw copyError;
               }
               inputStream.close();
               outcome = MapBuilder.build(new Entry[] {
                  new Entry("path", file.getAbsolutePath()),
                  new Entry("name", name)
               });
            } catch (Throwable ex) {
               outcome = new ErrorWrapper(ex);
            }
            // A failure reaches the sink as a null document rather than an exception. Success
            // yields a map with the copied file's path and the display name, posted as message
            // kind 5.
            final Map document = (Map) (!(outcome instanceof ErrorWrapper) ? outcome : null);
            ((Handler) provider.handler).post(new ResultMessage(5, document, sink3));
            return;
         }
         case 1: {
            final CameraCaptureProvider provider = (CameraCaptureProvider)this.first;
            final MethodResult sink2 = (MethodResult)this.second;
            final Iterable iterable = (List)this.third;
            final ArrayList paths = new ArrayList<Object>();
            final Iterator iterator2 = iterable.iterator();
            int index = 0;
            while (iterator2.hasNext()) {
               final int nextIndex = index + 1;
               // index goes negative only after overflowing past Integer.MAX_VALUE, which is
               // reported through Checks.throwTooLarge. The throw null is reached only if that
               // call returns.
               if (index < 0) {
                  Checks.throwTooLarge();
                  throw null;
               }
               final Uri uri = (Uri)iterator2.next();
               Object copied;
               try {
                  // Each URI is copied with its position in the input. A failed copy or a null
                  // path is dropped, so paths holds only the successful copies, in input order,
                  // and may be shorter than the input.
                  copied = provider.copyToFile(
                     uri,
                     index
                  );
               } catch (Throwable ex) {
                  copied = new ErrorWrapper(ex);
               }
               if (copied instanceof ErrorWrapper) {
                  copied = null;
               }
               final String path = (String) copied;
               if (path != null) {
                  paths.add(path);
               }
               index = nextIndex;
            }
            ((Handler) provider.handler).post(new ResultMessage(4, sink2, paths));
            return;
         }
         case 0: {
            final Throwable err = (Throwable)this.first;
            final Subscriber callback = (Subscriber)this.second;
            final List drops = (List)this.third;
            // A non-null error wins: the listener gets onError and the drops list is ignored.
            // Otherwise onSuccess receives the list as given.
            if (err != null) {
               callback.listener.onError(err);
            } else {
               callback.listener.onSuccess(drops);
            }
            return;
         }
      }
   }

   /**
    * Runs the task and maps any Throwable to null; a non-null result is cast to String.
    */
   private static String callOrNull(final ScopedStorageTask task) {
      Object o;
      try {
         o = task.call();
      } catch (Throwable ex) {
         o = new ErrorWrapper(ex);
      }
      if (o instanceof ErrorWrapper) {
         o = null;
      }
      return (String)o;
   }
   
}
