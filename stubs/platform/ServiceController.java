// Stand-in for firebase-common's DefaultHeartBeatController as its component factory (MultiTaskRunner's
// create, an R8-merged lambda) builds it: the served firebase-common 20.3.3 makes it only through a
// private constructor, so the factory can't build the real one. Records daily heartbeats with the user agent.
package platform;

import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Set;
import java.util.concurrent.Executor;

/** Heartbeat controller of one app instance: its storage key, consumers, user agent and executor. */
public final class ServiceController {
    public final Context context;
    public final String persistenceKey;
    public final Set<HeartBeatConsumer> consumers;
    public final Provider<UserAgentPublisher> userAgentProvider;
    public final Executor executor;

    public ServiceController(Context context, String persistenceKey, Set<HeartBeatConsumer> consumers,
            Provider<UserAgentPublisher> userAgentProvider, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.executor = executor;
    }
}
