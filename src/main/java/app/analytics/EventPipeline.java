/*
 * Holds one shared set of analytics parts (an event store, a provider registry, and a file
 * processor that reports to that registry) and forwards tasks to the store's current handler.
 */
package app.analytics;

public final class EventPipeline {
    public static EventPipeline instance;
    public EventStore store = new EventStore();
    public ProviderRegistry provider = new ProviderRegistry();
    /**
     * Field initializers run top to bottom, so provider is already built when it is passed here.
     */
    public VNodeFileProcessor fileProcessor = new VNodeFileProcessor(provider);

    public static synchronized EventPipeline getInstance() {
        EventPipeline pipeline;
        synchronized (EventPipeline.class) {
            if (instance == null) {
                instance = new EventPipeline();
            }
            pipeline = instance;
        }
        return pipeline;
    }

    /**
     * A task dispatched while no handler is set is dropped, not queued.
     */
    public final void dispatch(LockableTask lockableTask) {
        EventHandler handler = this.store.sink.handler;
        if (handler != null) {
            handler.handle(lockableTask);
        }
    }
}
