// Stands in for firebase-components' ComponentFactory.
package app.components;

/** Creates a component instance from its dependencies. */
public interface ComponentFactory {
    Object bind(ComponentContainer container);
}
