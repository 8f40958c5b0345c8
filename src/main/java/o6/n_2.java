package o6;

import java.util.concurrent.Executor;

public final class n_2 implements javax.inject.Provider {
    public final javax.inject.Provider<Executor> a;
    public final javax.inject.Provider<p6.d_2> b;
    public final javax.inject.Provider<o_2> c;
    public final javax.inject.Provider<q6.b_2> d;

    public n_2(javax.inject.Provider<Executor> executorProvider, javax.inject.Provider<p6.d_2> serviceProvider, javax.inject.Provider<o_2> listenerProvider, javax.inject.Provider<q6.b_2> repositoryProvider) {
        a = executorProvider;
        b = serviceProvider;
        c = listenerProvider;
        d = repositoryProvider;
    }

    @Override
    public final Object get() {
        Executor executor = a.get();
        p6.d_2 service = b.get();
        o_2 listener = c.get();
        q6.b_2 repository = d.get();
        return new m_2(executor, service, listener, repository);
    }
}
