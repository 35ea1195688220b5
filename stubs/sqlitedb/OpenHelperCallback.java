// Stands in for androidx.sqlite's SupportSQLiteOpenHelper.Callback.
package sqlitedb;

import android.database.sqlite.SQLiteDatabase;

/** Schema version and the create/upgrade steps of a database. */
public abstract class OpenHelperCallback {
    public final int version;

    protected OpenHelperCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
