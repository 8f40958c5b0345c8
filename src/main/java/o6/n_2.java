/*
 * Creates a new m_2 on every get() from an Executor, an EventStore, an o_2 and a
 * SynchronizationGuard, each taken fresh from its provider in that order; nothing is cached
 * between calls.
 */
package o6;

import java.util.concurrent.Executor;

public final class n_2 implements javax.inject.Provider {
    public final javax.inject.Provider<Executor> a;
    public final javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> b;
    public final javax.inject.Provider<o_2> c;
    public final javax.inject.Provider<com.google.android.datatransport.runtime.synchronization.SynchronizationGuard> d;

    /**
     * serviceProvider supplies the EventStore and repositoryProvider the SynchronizationGuard, as
     * the type parameters show.
     */
    public n_2(javax.inject.Provider<Executor> executorProvider, javax.inject.Provider<com.google.android.datatransport.runtime.scheduling.persistence.EventStore> serviceProvider, javax.inject.Provider<o_2> listenerProvider, javax.inject.Provider<com.google.android.datatransport.runtime.synchronization.SynchronizationGuard> repositoryProvider) {
        a = executorProvider;
        b = serviceProvider;
        c = listenerProvider;
        d = repositoryProvider;
    }

    @Override
    public final Object get() {
        Executor executor = a.get();
        com.google.android.datatransport.runtime.scheduling.persistence.EventStore service = b.get();
        o_2 listener = c.get();
        com.google.android.datatransport.runtime.synchronization.SynchronizationGuard repository = d.get();
        return new m_2(executor, service, listener, repository);
    }
}
