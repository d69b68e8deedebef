package unnamed;

/** A recorded sample: its value under its key. */
public final class RecordedSample {
    public final Object value;
    public final String key;

    public RecordedSample(Object value, String key) {
        this.value = value;
        this.key = key;
    }
}
