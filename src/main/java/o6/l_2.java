/*
 * Builds a new k_2 each time get() is called, taking one value from each of nine providers. Seven
 * providers come from the constructor, and the two clocks are fixed factory instances: the event
 * clock feeds g and the uptime clock feeds h. get() calls the providers in field order, a through
 * i, and caches nothing.
 */
package o6;

import android.content.Context;

import java.util.concurrent.Executor;

public final class l_2 implements javax.inject.Provider {
    public final javax.inject.Provider<Context> a;
    public final javax.inject.Provider<com.google.android.datatransport.runtime.backends.BackendRegistry> b;
    public final javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> c;
    public final javax.inject.Provider<o_2> d;
    public final javax.inject.Provider<Executor> e;
    public final javax.inject.Provider<com.google.android.datatransport.runtime.synchronization.SynchronizationGuard> f;
    public final javax.inject.Provider<com.google.android.datatransport.runtime.time.Clock> g;
    public final javax.inject.Provider<com.google.android.datatransport.runtime.time.Clock> h;
    public final javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore> i;

    /**
     * Parameter names do not match what each provider supplies: configProvider gives the
     * BackendRegistry, apiProvider the EventStore, listenerProvider the o_2, repositoryProvider
     * the SynchronizationGuard and settingsProvider the ClientHealthMetricsStore.
     */
    public l_2(javax.inject.Provider contextProvider, javax.inject.Provider configProvider, javax.inject.Provider apiProvider, javax.inject.Provider listenerProvider, javax.inject.Provider executorProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider settingsProvider) {
        // the two r6 providers are fixed instances, not passed in
        com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory primaryStore = com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory.InstanceHolder.a;
        com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory secondaryStore = com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory.InstanceHolder.a;
        a = contextProvider;
        b = configProvider;
        c = apiProvider;
        d = listenerProvider;
        e = executorProvider;
        f = repositoryProvider;
        g = primaryStore;
        h = secondaryStore;
        i = settingsProvider;
    }

    @Override
    public final Object get() {
        Context context = a.get();
        com.google.android.datatransport.runtime.backends.BackendRegistry config = b.get();
        com.google.android.datatransport.runtime.scheduling.persistence.EventStore api = c.get();
        o_2 listener = d.get();
        Executor executor = e.get();
        com.google.android.datatransport.runtime.synchronization.SynchronizationGuard repository = f.get();
        com.google.android.datatransport.runtime.time.Clock primaryStore = g.get();
        com.google.android.datatransport.runtime.time.Clock secondaryStore = h.get();
        com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore settings = i.get();
        // Arguments are passed in the order the providers were read, so the event clock comes
        // before the uptime clock in the k_2 constructor.
        return new k_2(context, config, api, listener, executor, repository, primaryStore, secondaryStore, settings);
    }
}
