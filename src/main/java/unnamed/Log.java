/*
 * Writes an info-level message to the Android log under the tag.
 */
package unnamed;

public final class Log {
    public static void info(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
