/*
 * A ResultConsumer whose kind picks one action for each accepted value: forward it to another
 * consumer, deliver a non-null RequestResult to a sink, or complete every callback waiting in
 * PendingRequests under the string key held in target.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultDispatcher implements ResultConsumer {
    public final int kind;
    public Object target;

    public ResultDispatcher() {
        this.kind = 0;
    }

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                ((ResultConsumer) this.target).getClass();
                ((ResultConsumer) this.target).accept(obj);
                break;
            }
            case 1: {
                RequestResult response = (RequestResult) obj;
                // A null result is replaced by a RequestResult built with -3, so the sink always
                // receives an object.
                if (response == null) {
                    response = new RequestResult(-3);
                }
                ((ResultSink) this.target).deliver(response);
                break;
            }
            default: {
                RequestResult result = (RequestResult) obj;
                Object monitor = PendingRequests.LOCK;
                ArrayList completions;
                synchronized (monitor) {
                    completions = PendingRequests.pendingCallbacks.get((String) this.target);
                    if (completions == null) {
                        return;
                    }
                    // Taking the list out while holding the lock lets each waiting list run at
                    // most once; a second dispatch for the same key finds nothing and returns
                    // early.
                    PendingRequests.pendingCallbacks.remove((String) this.target);
                }
                // Callbacks run outside the lock
                for (int i = 0; i < completions.size(); i++) {
                    ((ResultConsumer) completions.get(i)).accept(result);
                }
                break;
            }
        }
    }
}
