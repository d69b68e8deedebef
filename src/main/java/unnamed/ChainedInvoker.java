/*
 * Packs three kinds of one-argument callbacks into one class, with kind choosing how the three
 * stored objects are cast and used. Kind 0 forwards a completion outcome into a CompletableResult,
 * kind 1 binds a camera setup to an activity's context, and any other kind passes a request to a
 * handler.
 */
package unnamed;

import com.lorvorix.russian.AnswerCameraActivity;

import java.util.concurrent.CancellationException;

public final class ChainedInvoker implements Invokable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ChainedInvoker(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // The meaning of first, second and third depends entirely on kind, so a wrong pairing of
        // kind and objects fails with a ClassCastException here.
        switch (kind) {
            case 0:
                Throwable error = (Throwable) arg;
                ValueSource source = (ValueSource) first;
                CompletableResult completable = (CompletableResult) second;
                ValueSink sink = (ValueSink) third;
                // A null error means success: the source's value goes to the sink first, then the
                // completable completes with UnitResult; a CancellationException cancels it
                // instead of failing it.
                if (error != null) {
                    if (error instanceof CancellationException) {
                        completable.cancel((CancellationException) error);
                    } else {
                        completable.completeExceptionally(error);
                    }
                } else {
                    sink.accept(source.getValue());
                    completable.complete(unit);
                }
                return unit;
            case 1:
                Void result = (Void) arg;
                CameraBinder binder = (CameraBinder) first;
                CameraSetup setup = (CameraSetup) second;
                AnswerCameraActivity activity = (AnswerCameraActivity) third;
                binder.bind(setup, ActivityContexts.from(activity));
                // Passes the incoming Void argument back unchanged after binding.
                return result;
            default:
                // The key argument is cast but not used; only the stored request and callback
                // reach the handler.
                String key = (String) arg;
                RequestHandler handler = (RequestHandler) first;
                Request request = (Request) second;
                RequestCallback callback = (RequestCallback) third;
                handler.handle(request, callback);
                return unit;
        }
    }
}
