/*
 * Tests ChainedInvoker in two modes, plus a suspend and resume round trip. In mode 0 it completes
 * a CompletableResult from an outcome, and passes the source's value to the sink before completing
 * on success. In mode 2 it passes a request and a callback to a handler. The continuation test
 * suspends an operation, resumes its frame with a value, and checks that the caller receives the
 * resumed result.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraSupportTest {
    @Test
    public void chainedResultReachesTheSinkBeforeCompleting() throws Exception {
        ArrayList<Object> sink = new ArrayList<>();
        ValueSource source = () -> "value";
        CompletableResult[] results = {new CompletableResult(), new CompletableResult(), new CompletableResult()};
        Throwable[] outcomes = {null, new IllegalStateException("no"), new CancellationException()};
        // Outcomes in order: success (null), a failure, and a cancellation. invoke returns
        // UnitValue in each case.
        for (int i = 0; i < 3; i++) {
            assertEquals(UnitValue.INSTANCE, new ChainedInvoker(source, results[i], (ValueSink) sink::add, 0).invoke(outcomes[i]));
        }
        // On success the result is UnitValue, and the sink holds the value once. The failure and
        // the cancellation never reached the sink.
        assertEquals(UnitValue.INSTANCE, results[0].get());
        assertEquals("[value]", sink.toString());
        try {
            results[1].get();
            fail();
        } catch (ExecutionException e) {
            // A failure completes the result exceptionally with the same throwable as the cause.
            assertSame(outcomes[1], e.getCause());
        }
        assertTrue(results[2].isCancelled());

        Request request = new Request() { };
        RequestCallback answer = new RequestCallback() { };
        ArrayList<Object> handled = new ArrayList<>();
        // In mode 2 the handler receives the request and the callback. The invoke argument "key"
        // is not passed on.
        new ChainedInvoker((RequestHandler) (r, c) -> { handled.add(r); handled.add(c); }, request, answer, 2).invoke("key");
        assertEquals(Arrays.asList(request, answer), handled);
    }

    @Test
    public void continuationResumesAfterSuspending() {
        ArrayList<Object> results = new ArrayList<>();
        ContinuationImpl caller = new ContinuationImpl(null) {
            @Override
            public Object invokeSuspend(Object result) {
                results.add(result);
                return result;
            }
        };
        SuspendingOperation twice = frame -> {
            // The operation suspends whenever the label lacks the sign bit. To produce "resumed
            // with 42", the resumed call must arrive with that bit set and the value in
            // frame.result.
            if ((frame.label & Integer.MIN_VALUE) == 0) {
                frame.label = 1;
                return SuspendMarker.COROUTINE_SUSPENDED;
            }
            return "resumed with " + frame.result;
        };
        SuspendContinuation frame = new SuspendContinuation(twice, caller);
        assertEquals(SuspendMarker.COROUTINE_SUSPENDED, twice.execute(frame));
        // Resuming runs the operation again and hands its result to the caller's invokeSuspend.
        frame.resumeWith(42);
        assertEquals("resumed with 42", results.get(0));
    }
}
