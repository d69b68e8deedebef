/*
 * Gives each thread it makes the same name and marks it daemon, so such threads alone never keep
 * the process running.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes daemon threads with one name. */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
