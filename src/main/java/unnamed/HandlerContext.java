/*
 * Holds one handler-driven component's state: a fixed context, a store built from 10 and that
 * context, and fields left at their defaults until assigned.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class HandlerContext {

    public final Context context;
    public Store store;
    public boolean ready;
    public Handler handler;
    public Listener listener;
    public int retryCount;
    public long delay;

    public HandlerContext(Context context) {
        this.context = context;
        this.store = new StoreImpl(10, context);
    }
}
