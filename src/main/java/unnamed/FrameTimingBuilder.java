package unnamed;

/** Fields of a FrameTiming; times start unset (-9223372036854775807) and the rate at -Float.MAX_VALUE. */
public final class FrameTimingBuilder {
    public long time = -9223372036854775807L;
    public float rate = -Float.MAX_VALUE;
    public long lastTime = -9223372036854775807L;
}
