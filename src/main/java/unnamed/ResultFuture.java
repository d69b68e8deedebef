/*
 * A single-assignment future guarded by its own monitor. The first call to set, setException or
 * cancel records the outcome, wakes blocked get calls and hands queued listeners to their
 * executors. Any later completion returns false and changes nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Completes once, by set, setException or cancel; listeners added later run at once. */
public class ResultFuture extends BaseFuture {
    /**
     * Each entry is a pair {Runnable, Executor}, held until completion.
     */
    private final ArrayList<Object[]> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable failure;

    private boolean complete(Object value, Throwable failure, boolean cancelled) {
        ArrayList<Object[]> pending;
        synchronized (this) {
            if (this.done) {
                return false;
            }
            this.done = true;
            this.value = value;
            this.failure = failure;
            this.cancelled = cancelled;
            // Listeners are copied and cleared under the lock but executed after it is released,
            // so listener code never runs while holding this future's monitor.
            pending = new ArrayList<>(this.listeners);
            this.listeners.clear();
            // Wakes every thread blocked in either get.
            notifyAll();
        }
        for (Object[] listener : pending) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    @Override
    public boolean set(Object value) {
        return complete(value, null, false);
    }

    @Override
    public boolean setException(Throwable failure) {
        return complete(null, failure, false);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        // mayInterrupt is ignored: cancel only records the cancelled state, and no thread is
        // interrupted.
        return complete(null, null, true);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            // Checking done and queuing under the same lock means a listener is either queued
            // before completion copies the list, or it sees done and runs below; it is never lost.
            if (!this.done) {
                this.listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        // When the future is already done, the listener goes straight to its executor, outside the
        // lock.
        executor.execute(listener);
    }

    @Override
    public synchronized boolean isDone() {
        return this.done;
    }

    @Override
    public synchronized boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!this.done) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so an early wakeup only shortens the remaining wait: given
        // 100 ms and woken after 30 ms, the next wait lasts about 70 ms.
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!this.done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    /**
     * Cancellation is checked first, then a failure is wrapped in ExecutionException; otherwise
     * the stored value is returned, which may be null after set(null).
     */
    private Object outcome() throws ExecutionException {
        if (this.cancelled) {
            throw new CancellationException();
        }
        if (this.failure != null) {
            throw new ExecutionException(this.failure);
        }
        return this.value;
    }
}
