/*
 * Reads every row of transport_contexts, on the database the caller's transaction passes in, and
 * turns each row into a stored context.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/** Work on the event database, run by EventStore.inTransaction. Kind 13: every stored transport context (StoredTransportContext). */
public final class StoreWork {
    public final int kind;

    public StoreWork(int kind) {
        this.kind = kind;
    }

    public Object run(SQLiteDatabase db) {
        ArrayList<StoredTransportContext> contexts = new ArrayList<>();
        // Columns 0 and 1 follow the SELECT order. try-with-resources closes the cursor.
        try (Cursor cursor = db.rawQuery("SELECT backend_name, priority FROM transport_contexts", null)) {
            while (cursor.moveToNext()) {
                contexts.add(new StoredTransportContext(cursor.getString(0), cursor.getInt(1)));
            }
        }
        // An empty table gives an empty list, not null.
        return contexts;
    }
}
