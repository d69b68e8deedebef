/*
 * Holds one open camera together with the capture session that runs on it. The constructor builds
 * a session holder around a callback and launches a background task in the given scope. acquire
 * hands out leases that are counted under the holder's lock. switchSession swaps in a new session
 * and cancels the previous one, then either starts the new session with the lease or releases the
 * lease if that session is already closed. close releases the holder first and then the camera
 * context.
 */
package unnamed;

import java.util.Set;

public final class ActiveCamera {
    public ActiveCamera(CameraHandle cameraContext, Set cameraIds, TaskScope scope, SessionListener listener)
    {
        this.cameraContext = cameraContext;
        this.cameraIds = cameraIds;
        this.sessionHolder = new SessionHolder(scope, new CameraCallback(0, listener, this));
        Coroutines.launch(scope, null, new CameraTask(this, null, 0), 3);
    }

    @Override
    public final String toString() {
        String cameraId = String.valueOf(CameraIds.describe(this.cameraContext.cameraId));
        int hashCode = this.hashCode();
        Radix.check(16);
        return "ActiveCamera(cameraId=" + cameraId + ")@" + Integer.toString(hashCode, 16);
    }

    public final Object waitForClose(SuspendFrame frame) {
        Object result = Coroutines.withContext(this.cameraContext.dispatcher, new SuspendTask(2, null, 1), frame);
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    /**
     * Returns null once the holder is released. The first user cancels any pending release job, so
     * the camera is not released while it is in use.
     */
    public final SessionLease acquire() {
        SessionHolder holder = this.sessionHolder;
        Object lock = holder.lock;
        synchronized (lock) {
            if (holder.released) {
                return null;
            }
            ++holder.users;
            if (holder.users == 1) {
                ReleaseJob pendingJob = holder.pendingJob;
                if (pendingJob != null) {
                    pendingJob.cancel(null);
                }

                holder.pendingJob = null;
            }
        }

        return new SessionLease(holder);
    }

    public final UnitValue switchSession(CameraSession session, SessionLease handle) {
        CameraSession previous = this.activeSession;
        this.activeSession = session;
        if (previous != null) {
            previous.cancel(null);
        }

        CameraDispatcher context = this.cameraContext.dispatcher;
        Object lock = session.lock;
        // Checking closed under the session's lock decides who owns the lease: a closed session
        // gets it released here, while an open one stores it alongside its new job.
        synchronized (lock) {
            if (session.closed) {
                handle.release();
            } else {
                session.job = Coroutines.launch(session.scope, null, new SessionTask(context, session, null, 22), 3);
                session.lease = handle;
            }
        }

        return UnitValue.INSTANCE;
    }

    public final void close() {
        this.sessionHolder.release();
        this.cameraContext.close();
    }

    public final CameraHandle cameraContext;
    public final Set cameraIds;
    public final SessionHolder sessionHolder;
    public CameraSession activeSession;
}
