package unnamed;

/** Timed data handed to a TimedDataListener. */
public final class TimedData {
}
