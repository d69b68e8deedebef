/*
 * Immutable value holding a time, a rate and a last time copied from a FrameTimingBuilder,
 * compared and hashed field by field.
 */
package unnamed;

import java.util.Objects;

public final class FrameTiming {
    public final long time;
    public final float rate;
    public final long lastTime;

    public FrameTiming(FrameTimingBuilder builder) {
        this.time = builder.time;
        this.rate = builder.rate;
        this.lastTime = builder.lastTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrameTiming)) {
            return false;
        }
        FrameTiming other = (FrameTiming) obj;
        // Two timings are equal only when all three fields match exactly; rate uses float ==.
        return this.time == other.time && this.rate == other.rate && this.lastTime == other.lastTime;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{Long.valueOf(this.time), Float.valueOf(this.rate), Long.valueOf(this.lastTime)});
    }
}
