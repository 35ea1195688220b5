// Stand-in for firebase-components' OptionalProvider: package-private in the served firebase-components
// 17.1.0, and DispatchTask kind 2 (its provide() body) writes its private delegate and handler. A real
// Provider whose real provider may arrive later.
package app.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/** Delegates to EMPTY until provide() installs the real provider; handler is told once it arrives. */
public final class DeferredProvider implements Provider {
    /** The delegate before anything was provided: it yields null. */
    public static final Provider EMPTY = () -> null;

    public volatile Provider delegate;
    public Deferred.DeferredHandler handler;

    public DeferredProvider(Deferred.DeferredHandler handler, Provider delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
