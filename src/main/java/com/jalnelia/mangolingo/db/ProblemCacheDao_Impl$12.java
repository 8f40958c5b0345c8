/*
 * Callable declared to yield a list of ProblemCacheTable rows, but its call never produces one and
 * ends in a throw.
 */
package com.jalnelia.mangolingo.db;

import java.util.List;
import java.util.concurrent.Callable;

class ProblemCacheDao_Impl$12 implements Callable<List<com.jalnelia.mangolingo.data.table.ProblemCacheTable>> {
    // Always throws a NullPointerException
    @Override
    public List<com.jalnelia.mangolingo.data.table.ProblemCacheTable> call() throws Exception {
        throw null;
    }
}
