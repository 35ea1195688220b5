// Stands in for firebase-common's FirebaseApp (only its persistence key is used here).
package core;

/** A named app instance; its persistence key tells its stored data apart from other instances. */
public final class AppInstance {
    public final String name;
    public final String applicationId;

    public AppInstance(String name, String applicationId) {
        this.name = name;
        this.applicationId = applicationId;
    }

    /** Base64 of the name and of the application id joined by "+", as FirebaseApp.getPersistenceKey() builds it. */
    public String persistenceKey() {
        return android.util.Base64.encodeToString(name.getBytes(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP)
                + "+" + android.util.Base64.encodeToString(applicationId.getBytes(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
    }
}
