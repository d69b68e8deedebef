package unnamed;

/** Keys of samples. */
public final class SampleKeys {
    // A sample's key: its name, and its tag after a slash when it has one.
    public static String keyOf(String name, String tag) {
        return tag == null ? name : name + "/" + tag;
    }
}
