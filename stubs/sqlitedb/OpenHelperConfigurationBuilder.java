// Stands in for androidx.sqlite's SupportSQLiteOpenHelper.Configuration.Builder.
package sqlitedb;

import android.content.Context;

/** Collects the settings of a database; build() checks them. */
public final class OpenHelperConfigurationBuilder {
    public final Context context;
    public String name;
    public OpenHelperCallback callback;
    public boolean noBackupDirectory;
    public boolean allowDataLossOnRecovery;

    public OpenHelperConfigurationBuilder(Context context) {
        this.context = context;
    }

    public OpenHelperConfiguration build() {
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (noBackupDirectory && (name == null || name.isEmpty())) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new OpenHelperConfiguration(context, name, callback, noBackupDirectory, allowDataLossOnRecovery);
    }
}
