/*
 * Gives each component a shared AppContext and passes its runtime to ChatFetchCallback's
 * constructor.
 */
package app.events;

public abstract class ComponentBase extends ChatFetchCallback {
    public final AppContext context;

    public ComponentBase(AppContext appContext) {
        super(appContext.runtime);
        context = appContext;
    }
}
