// Stands in for androidx.sqlite's SupportSQLiteOpenHelper.
package sqlitedb;

import android.database.sqlite.SQLiteDatabase;

/** Opens (creating or upgrading as needed) one database. */
public interface OpenHelper {
    String getDatabaseName();

    SQLiteDatabase getWritableDatabase();

    void close();
}
