package unnamed;

/** Receives timed data. */
public interface TimedDataListener {
    void onTimedData(long j, TimedData data);
}
