package unnamed;

import android.media.AudioTrack;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one thread that releases audio tracks. refCount counts the releases not yet done; the last
 * one (DispatchRunnable kind 3) shuts the executor down, and the next release makes a new one.
 */
public final class ExecutorHolder {
    public static final Object lock = new Object();
    public static int refCount;
    public static ExecutorService executor;

    public static void release(AudioTrack audioTrack, Handler handler, ReleaseCallback callback) {
        synchronized (lock) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            refCount++;
            executor.execute(new DispatchRunnable(audioTrack, handler, callback, 3));
        }
    }
}
