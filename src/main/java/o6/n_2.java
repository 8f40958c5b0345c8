package o6;

import java.util.concurrent.Executor;

public final class n_2 implements mp.a_2 {
    public final mp.a_2<Executor> a;
    public final mp.a_2<p6.d_2> b;
    public final mp.a_2<o_2> c;
    public final mp.a_2<q6.b_2> d;

    public n_2(mp.a_2<Executor> executorProvider, mp.a_2<p6.d_2> serviceProvider, mp.a_2<o_2> listenerProvider, mp.a_2<q6.b_2> repositoryProvider) {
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
