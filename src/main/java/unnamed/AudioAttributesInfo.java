package unnamed;

import android.media.AudioAttributes;

/** The attributes of the audio being played, which decide where it is routed. */
public final class AudioAttributesInfo {
    public AudioAttributes platformAttributes;
}
