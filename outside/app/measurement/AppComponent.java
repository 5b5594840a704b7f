package app.measurement;

/**
 * Base for components that reach sibling services through the shared AppContext. Each accessor
 * checks its dependency before returning it, so a use before startup fails at once.
 */
public abstract class AppComponent extends BaseComponent {

    @Override
    public final void checkScheduler() {
        TaskScheduler scheduler = ((AppContext) this.context).scheduler;
        // The scheduler must already be started, not merely created, before the check is handed to
        // it.
        AppContext.requireStarted(scheduler);
        scheduler.checkScheduler();
    }

    public final EventLogger getEventLogger() {
        EventLogger eventLogger = ((AppContext) this.context).eventLogger;
        AppContext.requireInitialized(eventLogger);
        return eventLogger;
    }

    public final DataStore getDataStore() {
        DataStore dataStore = ((AppContext) this.context).dataStore;
        AppContext.requireInitialized(dataStore);
        return dataStore;
    }

    public final MeasurementController getMeasurementController() {
        MeasurementController measurementController = ((AppContext) this.context).measurementController;
        AppContext.requireInitialized(measurementController);
        return measurementController;
    }

    public AppComponent(AppContext appContext) {
        super(appContext);
    }
}
