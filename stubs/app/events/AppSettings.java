// Stand-in for the Firebase measurement SDK's persisted settings (zzfi) as the service client
// reads them: consent and the cached app instance id.
package app.events;

import android.content.Context;

public final class AppSettings extends Settings {
    public final StringPreference appInstanceId;
    public final StringPreference consentPolicy;

    public AppSettings(Context context) {
        super(context);
        appInstanceId = new StringPreference(prefs, "app_instance_id");
        consentPolicy = new StringPreference(prefs, "consent_settings");
    }

    /** The stored consent (policy string such as "G1"); unset types when nothing is stored. */
    public final ConsentSettings getConsent() {
        return ConsentSettings.fromPolicyString(100, consentPolicy.get());
    }
}
