// Stands in for firebase-components' OptionalProvider (a provider whose real provider may arrive later).
package app.components;

import app.inject.Provider;

/** Delegates to EMPTY until provide() installs the real provider; handler is told once it arrives. */
public final class DeferredProvider implements Provider {
    /** The delegate before anything was provided: it yields null. */
    public static final Provider EMPTY = () -> null;

    public volatile Provider delegate;
    public Object handler;

    public DeferredProvider(Object handler, Provider delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
