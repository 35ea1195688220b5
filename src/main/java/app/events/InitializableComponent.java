package app.events;

/** Base for components that must be initialized once before use. */
public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public InitializableComponent(AppContext appContext) {
        super(appContext);
        // Each instance is counted when it is built, before it is initialized.
        appContext.componentCount++;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** Runs {@link #onInitialize()} once; throws if called again. */
    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // If onInitialize throws, neither the counter nor the flag changes, so initialize can be
        // called again.
        onInitialize();
        context.initializedCount++;
        initialized = true;
    }

    /** Subclass-specific initialization, called by {@link #initialize()}. */
    public abstract void onInitialize();
}
