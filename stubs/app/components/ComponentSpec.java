// Stands in for firebase-components' Component (a registered component and its factory).
package app.components;

/** A registered component: its name and the factory that builds it. */
public final class ComponentSpec {
    public final String name;
    public final ComponentFactory factory;

    public ComponentSpec(String name, ComponentFactory factory) {
        this.name = name;
        this.factory = factory;
    }
}
