/*
 * Tests for ActiveCamera's session leasing over a TaskScope that runs on a single-thread
 * scheduler. The tests acquire leases, switch sessions, wait for the scope's queued tasks, and
 * check connection, closing, lease release and the user count kept by sessionHolder. Closing the
 * camera closes the handle, and acquire returns null afterwards.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.After;
import org.junit.Test;

public class ActiveCameraTest {
    /**
     * One thread, so tasks run in submission order and settle() can wait by queuing an empty task.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final TaskScope scope = new TaskScope(executor);
    private final CameraHandle handle = new CameraHandle("0", new CameraDispatcher());
    private final ActiveCamera camera = new ActiveCamera(handle, Collections.singleton("graph"), scope, c -> { });

    @After
    public void stop() {
        executor.shutdownNow();
        // The handle's dispatcher has its own executor, which must be stopped as well.
        handle.dispatcher.executor.shutdownNow();
    }

    // Waits for the tasks launched on the scope so far.
    private void settle() throws Exception {
        executor.submit(() -> { }).get();
    }

    @Test
    public void leaseSwitchTwiceAndClose() throws Exception {
        // Before any lease, a release job is pending. The first acquire cancels it.
        ReleaseJob startJob = camera.sessionHolder.pendingJob;
        SessionLease firstLease = camera.acquire();
        assertNotNull(firstLease);
        assertTrue(startJob.isCancelled());

        CameraSession first = new CameraSession(scope);
        camera.switchSession(first, firstLease);
        settle();
        assertTrue(first.connected);

        CameraSession second = new CameraSession(scope);
        // Switching again closes the first session and releases its lease. The user count goes
        // back to 1, for the second lease only.
        camera.switchSession(second, camera.acquire());
        settle();
        assertTrue(first.closed);
        assertTrue(firstLease.released.get());
        assertTrue(second.connected);
        assertEquals(1, camera.sessionHolder.users);
        assertTrue(camera.toString().startsWith("ActiveCamera(cameraId=CameraId(0))@"));

        camera.close();
        // waitForClose returns UnitValue once closing is done. After that the handle is closed and
        // no lease can be had.
        assertEquals(UnitValue.INSTANCE, camera.waitForClose(null));
        assertTrue(handle.closed);
        assertNull(camera.acquire());
    }

    @Test
    public void closedSessionReleasesItsLeaseAtOnce() throws Exception {
        SessionLease lease = camera.acquire();
        CameraSession session = new CameraSession(scope);
        // A session that is cancelled before it is switched in gives its lease back immediately.
        session.cancel(null);
        camera.switchSession(session, lease);
        assertTrue(lease.released.get());
        // The last lease out starts the release job again; a second release counts once.
        assertNotNull(camera.sessionHolder.pendingJob);
        // A second release returns false and does not decrement again, so the user count stays at
        // 0.
        assertFalse(lease.release());
        assertEquals(0, camera.sessionHolder.users);
    }
}
