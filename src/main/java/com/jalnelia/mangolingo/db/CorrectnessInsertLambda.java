package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.CorrectnessInfoTable;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

/**
 * Function1 that builds a CorrectnessInfoTable from the captured values and inserts it.
 */
public final class CorrectnessInsertLambda implements Function1 {
    public final CorrectnessDao_Impl correctnessDao;
    public final int id;
    public final String extra;
    public final String text;
    public final boolean flag;

    /**
     * The constructor takes id, extra, flag, text, and stores flag after text.
     */
    public CorrectnessInsertLambda(CorrectnessDao_Impl correctnessDao, int id, String extra, boolean flag, String text) {
        this.correctnessDao = correctnessDao;
        this.id = id;
        this.extra = extra;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object continuation) {
        CorrectnessDao_Impl impl = correctnessDao;
        int id = this.id;
        // The local names cross over. The table still receives (id, this.extra, flag, this.text)
        // in that order.
        String text = extra;
        boolean flag = this.flag;
        String extra = this.text;
        Continuation cont = (Continuation) continuation;
        Objects.requireNonNull(impl);
        Object obj = impl.insert(new CorrectnessInfoTable(id, text, flag, extra), cont);
        // The suspension marker is passed back so the caller suspends. Any other result is
        // replaced by Unit.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}
