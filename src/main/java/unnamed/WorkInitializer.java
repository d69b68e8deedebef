package unnamed;

/** The transport initializer: schedules an upload for each context in the store with its scheduler. */
public final class WorkInitializer {
    public final EventStore store;
    public final UploadScheduler scheduler;

    public WorkInitializer(EventStore store, UploadScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
