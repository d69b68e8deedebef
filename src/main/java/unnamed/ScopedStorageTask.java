/*
 * Creates a new file in the shared Downloads collection through the activity's content resolver,
 * writes the bytes into it, and returns the new entry's URI as a string. call can throw, so an
 * insert or write failure goes to whoever runs it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;
import java.util.concurrent.Callable;

/** From API 29: stores the bytes under the name in the public Downloads through MediaStore; gives the content URI. */
public final class ScopedStorageTask implements Callable<String> {
    public final StorageHelper storage;
    public final String name;
    public final byte[] bytes;
    public final int kind;

    public ScopedStorageTask(StorageHelper storage, String name, byte[] bytes, int kind) {
        this.storage = storage;
        this.name = name;
        this.bytes = bytes;
        this.kind = kind;
    }

    @Override
    public String call() throws Exception {
        ContentResolver resolver = storage.activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The relative path puts the new row under the Downloads folder, and the display name
        // above becomes its file name.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        // insert creates the MediaStore row first. The stream below opens that row's URI, and call
        // returns the same URI.
        Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        // try-with-resources closes the stream even when write throws.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
        return uri.toString();
    }
}
