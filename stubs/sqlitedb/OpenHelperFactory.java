// Stands in for androidx.sqlite's SupportSQLiteOpenHelper.Factory.
package sqlitedb;

/** Makes the open helper for a configuration. */
public interface OpenHelperFactory {
    OpenHelper createOpenHelper(OpenHelperConfiguration configuration);
}
