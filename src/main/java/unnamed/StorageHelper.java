package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Saves downloads: the worker that writes, the main-thread handler that answers, and a save waiting for the storage permission (9202). */
public final class StorageHelper {
    public final Activity activity;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MethodResult pendingResult;
    public PermissionDownloadTask pendingDownload;

    public StorageHelper(Activity activity) {
        this.activity = activity;
    }
}
