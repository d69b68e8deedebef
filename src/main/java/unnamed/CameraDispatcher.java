package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The camera's own thread: work given to it runs one task at a time, in order. */
public final class CameraDispatcher {
    // A daemon thread, so an open camera does not keep the process alive.
    public final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "camera");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(Runnable task) {
        this.executor.execute(task);
    }
}
