package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The camera's own thread: work given to it runs one task at a time, in order. */
public final class CameraDispatcher {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        this.executor.execute(task);
    }
}
