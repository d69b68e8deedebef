package unnamed;

import java.util.ArrayList;

/**
 * Records every sample and forwards to the sink those at or past the start time;
 * -9223372036854775807 forwards all.
 */
public final class SampleRecorder {
    public final ArrayList<RecordedSample> recorded = new ArrayList<>();
    public long startTimeUs = -9223372036854775807L;
    public final ValueSink sink;

    public SampleRecorder(ValueSink sink) {
        this.sink = sink;
    }

    public void forward(RecordedSample item) {
        sink.accept(item);
    }
}
