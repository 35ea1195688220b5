// Stands in for androidx.sqlite's FrameworkSQLiteOpenHelperFactory (open helpers on the platform SQLite).
package sqliteframework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import sqlitedb.OpenHelper;
import sqlitedb.OpenHelperConfiguration;
import sqlitedb.OpenHelperFactory;

/** Open helpers backed by android.database.sqlite.SQLiteOpenHelper. */
public final class FrameworkOpenHelperFactory implements OpenHelperFactory {
    @Override
    public OpenHelper createOpenHelper(OpenHelperConfiguration configuration) {
        String path = configuration.name;
        if (configuration.useNoBackupDirectory && path != null) {
            path = new File(configuration.context.getNoBackupFilesDir(), path).getAbsolutePath();
        }
        return new FrameworkOpenHelper(configuration, path);
    }

    private static final class FrameworkOpenHelper extends SQLiteOpenHelper implements OpenHelper {
        private final OpenHelperConfiguration configuration;
        private final String path;

        FrameworkOpenHelper(OpenHelperConfiguration configuration, String path) {
            super(configuration.context, path, null, configuration.callback.version);
            this.configuration = configuration;
            this.path = path;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            configuration.callback.onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            configuration.callback.onUpgrade(db, oldVersion, newVersion);
        }

        /** With data loss allowed, a database that cannot be opened is deleted and created again. */
        @Override
        public SQLiteDatabase getWritableDatabase() {
            try {
                return super.getWritableDatabase();
            } catch (SQLiteException e) {
                if (!configuration.allowDataLossOnRecovery || path == null) {
                    throw e;
                }
                configuration.context.deleteDatabase(path);
                return super.getWritableDatabase();
            }
        }
    }
}
