package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * kind 2: saves bytes under a name in the public Downloads folder (before API 29) with slots
 * (StorageHelper, name, bytes, result) and answers the file's path, or SAVE_FAILED, on the main
 * thread.
 * kind 4: with slots (TextureViewPreview, Surface, release future, SurfaceRequest), runs once the
 * camera gives the surface back: releases it and clears the preview's request and future if
 * they are still these.
 */
public final class PermissionDownloadTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public PermissionDownloadTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    // Runs the save on the storage worker.
    public void start() {
        ((StorageHelper) first).executor.execute(this);
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                StorageHelper storage = (StorageHelper) first;
                String path;
                try {
                    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    folder.mkdirs();
                    File file = new File(folder, (String) second);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write((byte[]) third);
                    }
                    path = file.getAbsolutePath();
                } catch (Throwable e) {
                    path = null;
                }
                storage.handler.post(new SinkMessage(1, path, fourth));
                return;
            }
            case 4: {
                TextureViewPreview preview = (TextureViewPreview) first;
                ((android.view.Surface) second).release();
                if (preview.surfaceReleaseFuture == third) {
                    preview.surfaceReleaseFuture = null;
                }
                if (preview.surfaceRequest == fourth) {
                    preview.surfaceRequest = null;
                }
                return;
            }
        }
    }
}
