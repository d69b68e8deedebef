/*
 * Returns the context's executor, which runs tasks on its main thread.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ExecutorHelper {
    public static Executor mainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
