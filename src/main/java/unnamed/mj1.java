package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/** The event database in a file, opened and set up on first use; W is its clock. */
public final class mj1 {
    public final File file;
    public final ClockSource W;
    public SQLiteDatabase db;

    public mj1(File file, ClockSource W) {
        this.file = file;
        this.W = W;
    }

    public synchronized SQLiteDatabase a() {
        if (db == null) {
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (backend_name TEXT NOT NULL, priority INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
            db.execSQL("INSERT INTO global_log_event_state SELECT ? WHERE NOT EXISTS (SELECT 1 FROM global_log_event_state)", new Object[]{W.b()});
        }
        return db;
    }

    // Runs the work in one transaction and returns its result.
    public Object d(c21 work) {
        SQLiteDatabase database = a();
        database.beginTransaction();
        try {
            Object result = work.a(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
