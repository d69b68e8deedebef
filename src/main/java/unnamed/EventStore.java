/*
 * Opens the event database lazily. The first database() call opens or creates the file, creates
 * the three tables if missing, and seeds the single global state row with the clock's time. Later
 * calls return the same handle. inTransaction runs a piece of work so that its changes commit only
 * if it returns normally.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/** The event database in a file, opened and set up on first use, and its clock. */
public final class EventStore {
    public final File file;
    public final ClockSource clock;
    public SQLiteDatabase db;

    public EventStore(File file, ClockSource clock) {
        this.file = file;
        this.clock = clock;
    }

    /**
     * Synchronized so two threads cannot both open and set up the database.
     */
    public synchronized SQLiteDatabase database() {
        if (db == null) {
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (backend_name TEXT NOT NULL, priority INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
            // NOT EXISTS inserts the row only into an empty table, so reopening an existing file
            // keeps its stored upload time.
            db.execSQL("INSERT INTO global_log_event_state SELECT ? WHERE NOT EXISTS (SELECT 1 FROM global_log_event_state)", new Object[]{clock.now()});
        }
        return db;
    }

    // Runs the work in one transaction and returns its result.
    public Object inTransaction(StoreWork work) {
        SQLiteDatabase database = database();
        database.beginTransaction();
        try {
            Object result = work.run(database);
            // Reached only if work returns; if it throws, endTransaction in finally rolls the
            // changes back.
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
