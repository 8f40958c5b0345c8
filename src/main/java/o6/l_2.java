package o6;

import android.content.Context;

import java.util.concurrent.Executor;

public final class l_2 implements javax.inject.Provider {
    public final javax.inject.Provider<Context> a;
    public final javax.inject.Provider<i6.e_2> b;
    public final javax.inject.Provider<p6.d_2> c;
    public final javax.inject.Provider<o_2> d;
    public final javax.inject.Provider<Executor> e;
    public final javax.inject.Provider<q6.b_2> f;
    public final javax.inject.Provider<r6.a_2> g;
    public final javax.inject.Provider<r6.a_2> h;
    public final javax.inject.Provider<p6.c_2> i;

    /**
     * Seven providers are passed in, but nine fields are filled; the two r6 stores are fixed
     * singletons.
     */
    public l_2(javax.inject.Provider contextProvider, javax.inject.Provider configProvider, javax.inject.Provider apiProvider, javax.inject.Provider listenerProvider, javax.inject.Provider executorProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider settingsProvider) {
        // the two r6 providers are fixed instances, not passed in
        r6.b_2 primaryStore = r6.b_2.a_2.a;
        r6.c_2 secondaryStore = r6.c_2.a_2.a;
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
        i6.e_2 config = b.get();
        p6.d_2 api = c.get();
        o_2 listener = d.get();
        Executor executor = e.get();
        q6.b_2 repository = f.get();
        r6.a_2 primaryStore = g.get();
        r6.a_2 secondaryStore = h.get();
        p6.c_2 settings = i.get();
        return new k_2(context, config, api, listener, executor, repository, primaryStore, secondaryStore, settings);
    }
}
