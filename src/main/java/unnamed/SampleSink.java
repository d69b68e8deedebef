package unnamed;

/** Takes samples. */
public interface SampleSink {
    void take(Sample sample);
}
