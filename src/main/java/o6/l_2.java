package o6;

import android.content.Context;

import java.util.concurrent.Executor;

public final class l_2 implements mp.a_2 {
    public final mp.a_2<Context> a;
    public final mp.a_2<i6.e_2> b;
    public final mp.a_2<p6.d_2> c;
    public final mp.a_2<o_2> d;
    public final mp.a_2<Executor> e;
    public final mp.a_2<q6.b_2> f;
    public final mp.a_2<r6.a_2> g;
    public final mp.a_2<r6.a_2> h;
    public final mp.a_2<p6.c_2> i;

    /**
     * Seven providers are passed in, but nine fields are filled; the two r6 stores are fixed
     * singletons.
     */
    public l_2(mp.a_2 contextProvider, mp.a_2 configProvider, mp.a_2 apiProvider, mp.a_2 listenerProvider, mp.a_2 executorProvider, mp.a_2 repositoryProvider, mp.a_2 settingsProvider) {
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
