/*
 * Routes Dart's calls to the playback and download services through their static fields. setTrack
 * and setDownload store pending data, clear the stop flag and start the service. stop and
 * stopDownload set the flag, drop the pending data and stop any running instance. Every known
 * method answers success with null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lorvorix.russian.DownloadService;
import com.lorvorix.russian.MediaPlaybackService;

import java.util.Map;

/**
 * Handler of the player channel: Dart's calls start and stop the playback and download services,
 * and the playback service's commands go back to Dart on the same channel.
 */
public final class PlayerBridge implements CallHandler {
    public static PlayerBridge current;

    public final Context context;
    public final AppChannel channel;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PlayerBridge(Context context, AppChannel channel) {
        // Holds the application context so the bridge does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.channel = channel;
        // From here on, onMethodCall receives every call Dart makes on this channel.
        channel.setHandler(this);
    }

    @Override public final void onMethodCall(ChannelCall call, MethodResult result) {
        switch ((String) call.method) {
            case "setTrack":
                // The track is handed over in a static field, not in intent extras, and stopOnIdle
                // is cleared so an earlier stop no longer applies.
                MediaPlaybackService.pendingTrack = new TrackInfo((Map<?, ?>) call.arguments);
                MediaPlaybackService.stopOnIdle = false;
                start(MediaPlaybackService.class);
                break;
            case "stop": {
                // Flag first, so a start command still on its way also ends in stopPlayback.
                MediaPlaybackService.stopOnIdle = true;
                MediaPlaybackService.pendingTrack = null;
                MediaPlaybackService service = MediaPlaybackService.instance;
                if (service != null) service.stopPlayback();
                break;
            }
            case "setDownload":
                // percent may arrive as any Dart number and is truncated, so 42.7 becomes 42; a
                // missing percent throws a NullPointerException.
                DownloadService.pendingProgress = new DownloadProgress(
                        (String) call.argument("channelName"), (String) call.argument("title"),
                        (String) call.argument("text"), ((Number) call.argument("percent")).intValue());
                DownloadService.stopWhenDone = false;
                start(DownloadService.class);
                break;
            case "stopDownload": {
                DownloadService.stopWhenDone = true;
                DownloadService.pendingProgress = null;
                DownloadService service = DownloadService.instance;
                // With no running instance, only the flags change.
                if (service != null) service.stopDownload();
                break;
            }
            default:
                // Returns here so the shared success reply below is not sent as well.
                result.notImplemented();
                return;
        }
        result.success(null);
    }

    private void start(Class<?> service) {
        Intent intent = new Intent(context, service);
        // From API 26 the service must be started as a foreground service, and it must then call
        // startForeground promptly; older versions use a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent);
        else context.startService(intent);
    }
}
