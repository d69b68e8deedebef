package unnamed;
import android.content.Context;
public final class ActivityContexts { public static Context from(android.app.Activity a) { return a; } }
