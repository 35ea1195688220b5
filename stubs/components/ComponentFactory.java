// Stands in for firebase-components' ComponentFactory.
package components;

/** Creates a component instance from its dependencies. */
public interface ComponentFactory {
    Object buildComponent(ComponentContainer container);
}
