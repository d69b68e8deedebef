package unnamed;

import java.util.Map;

/** The track the playback service publishes, as Dart's setTrack call gives it. */
public final class TrackInfo {
    public final String title;
    public final String artist;
    public final long duration;
    public final String artworkKey;
    public final boolean hasPrevious;
    public final boolean hasNext;
    public final boolean playing;
    public final long position;
    public final float speed;
    // Display texts by key: channel, previous, play, pause, next, close.
    public final Map<String, String> labels;

    public TrackInfo(Map<?, ?> args) {
        title = (String) args.get("title");
        artist = (String) args.get("artist");
        duration = number(args.get("duration")).longValue();
        artworkKey = (String) args.get("artworkKey");
        hasPrevious = Boolean.TRUE.equals(args.get("hasPrevious"));
        hasNext = Boolean.TRUE.equals(args.get("hasNext"));
        playing = Boolean.TRUE.equals(args.get("playing"));
        position = number(args.get("position")).longValue();
        speed = args.get("speed") == null ? 1f : number(args.get("speed")).floatValue();
        labels = (Map<String, String>) args.get("labels");
    }

    private static Number number(Object value) {
        return value == null ? 0 : (Number) value;
    }

    // The label Dart gave for the key; the key itself when none was given.
    public final String label(String key) {
        String text = labels == null ? null : labels.get(key);
        return text == null ? key : text;
    }
}
