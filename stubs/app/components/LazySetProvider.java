// Stand-in for firebase-components' LazySet: package-private in the served firebase-components 17.1.0, and
// DispatchTask kind 3 (its add() body) uses its private providerSet and actualSet. A real Provider of a set
// filled from providers on first use.
package app.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Holds providers until first get(); from then on values holds what they provided. */
public final class LazySetProvider implements Provider {
    public Set<Object> providers;
    public volatile Set<Object> values;

    public LazySetProvider(Set<Object> providers) {
        this.providers = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
        this.providers.addAll(providers);
    }

    @Override
    public Object get() {
        if (values == null) {
            synchronized (this) {
                if (values == null) {
                    Set<Object> resolved = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
                    for (Object provider : providers) {
                        resolved.add(((Provider) provider).get());
                    }
                    providers = null;
                    values = resolved;
                }
            }
        }
        return Collections.unmodifiableSet(new HashSet<>(values));
    }
}
