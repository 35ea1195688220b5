// Stands in for firebase-common's DefaultHeartBeatController (records daily heartbeats with the user agent).
package platform;

import android.content.Context;

import app.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;

/** Heartbeat controller of one app instance: its storage key, consumers, user agent and executor. */
public final class ServiceController {
    public final Context context;
    public final String persistenceKey;
    public final Set<Object> consumers;
    public final Provider userAgentProvider;
    public final Executor executor;

    public ServiceController(Context context, String persistenceKey, Set<Object> consumers, Provider userAgentProvider,
            Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.executor = executor;
    }
}
