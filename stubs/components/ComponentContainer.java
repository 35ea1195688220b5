// Stands in for firebase-components' ComponentContainer (lookup of registered components).
package components;

import app.inject.Provider;

import java.util.Set;

/** Gives a component factory the instances, sets and providers it depends on. */
public interface ComponentContainer {
    Object get(Class<?> type);

    Object getQualified(QualifiedKey key);

    Set<Object> setOfQualified(QualifiedKey key);

    Provider providerOf(Class<?> type);
}
