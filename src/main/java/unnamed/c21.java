package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/** Work on the event database, run by mj1.d. Kind 13: every stored transport context (hc). */
public final class c21 {
    public final int kind;

    public c21(int kind) {
        this.kind = kind;
    }

    public Object a(SQLiteDatabase db) {
        ArrayList<hc> contexts = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT backend_name, priority FROM transport_contexts", null)) {
            while (cursor.moveToNext()) {
                contexts.add(new hc(cursor.getString(0), cursor.getInt(1)));
            }
        }
        return contexts;
    }
}
