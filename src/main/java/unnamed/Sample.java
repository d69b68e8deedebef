package unnamed;

/** A sample: its name, value, tag and time in microseconds. */
public final class Sample {
    public final String name;
    public final Object value;
    public final String tag;
    public final long timeUs;

    public Sample(String name, Object value, String tag, long timeUs) {
        this.name = name;
        this.value = value;
        this.tag = tag;
        this.timeUs = timeUs;
    }
}
