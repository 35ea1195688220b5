// Stands in for firebase-components' ComponentContainer (lookup of registered components).
package app.components;

/** Gives a component factory the instances it depends on. */
public interface ComponentContainer {
    Object get(Class<?> type);
}
