package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** The callbacks (ResultConsumer) waiting for each key's result; read and changed under LOCK. */
public final class PendingRequests {
    public static final Object LOCK = new Object();
    public static final HashMap<String, ArrayList> pendingCallbacks = new HashMap<>();
}
