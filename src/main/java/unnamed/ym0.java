package unnamed;

/** Keys of samples. */
public final class ym0 {
    // A sample's key: its name, and its tag after a slash when it has one.
    public static String i(String name, String tag) {
        return tag == null ? name : name + "/" + tag;
    }
}
