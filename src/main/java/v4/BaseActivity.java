package v4;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.MultiCallback;
import app.session.SessionStore;

/**
 * Base of the app's screens: the session store (under the field names the screens use) and the
 * screen's own context, both set before a subclass's onCreate body runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public SessionStore prefs;
    public SessionStore preferences;
    public SessionStore session;
    public SessionStore sessionStore;
    public SessionStore sessionManager;
    public Context context;

    public abstract Context getActivityContext();

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivityContext();
        SessionStore store = (SessionStore) MultiCallback.getInstance().target;
        prefs = store;
        preferences = store;
        session = store;
        sessionStore = store;
        sessionManager = store;
    }
}
