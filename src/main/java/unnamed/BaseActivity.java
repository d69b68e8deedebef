package unnamed;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/** The Flutter host activity: owns the engine whose messenger carries the app's channels. */
public class BaseActivity extends Activity {
    public FlutterEngine engine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine(this);
    }

    // A method channel on the engine's messenger.
    public final AppChannel open(String name) {
        return new AppChannel(engine, name, 0);
    }
}
