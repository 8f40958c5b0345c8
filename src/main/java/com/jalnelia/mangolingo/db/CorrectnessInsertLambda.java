/*
 * Holds the fields of one correctness record as a one-argument function. When invoked with a
 * coroutine Continuation, it builds a CorrectnessInfoTable, passes it to the DAO's insert, and
 * converts the result into Kotlin's suspend-function convention.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.CorrectnessInfoTable;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class CorrectnessInsertLambda implements Function1 {
    public final CorrectnessDao_Impl correctnessDao;
    public final int id;
    public final String part;
    public final String updatedAt;
    public final boolean correct;

    /**
     * The constructor takes id, part, correct, updatedAt, and stores correct after updatedAt.
     */
    public CorrectnessInsertLambda(CorrectnessDao_Impl correctnessDao, int id, String part, boolean correct, String updatedAt) {
        this.correctnessDao = correctnessDao;
        this.id = id;
        this.part = part;
        this.updatedAt = updatedAt;
        this.correct = correct;
    }

    @Override
    public final Object invoke(Object continuation) {
        CorrectnessDao_Impl impl = correctnessDao;
        int id = this.id;
        String part = this.part;
        boolean correct = this.correct;
        String updatedAt = this.updatedAt;
        Continuation cont = (Continuation) continuation;
        Objects.requireNonNull(impl);
        // The table is built in the order id, part, correct, updatedAt, which matches the
        // constructor parameters rather than the field declaration order.
        Object obj = impl.insert(new CorrectnessInfoTable(id, part, correct, updatedAt), cont);
        // If insert suspended, the COROUTINE_SUSPENDED marker is returned so the caller suspends
        // too, and the outcome arrives later through the continuation. Otherwise insert's own
        // value is dropped and Unit is returned.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}
