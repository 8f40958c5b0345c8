/*
 * Callable with an empty package-private constructor; its call never yields an Integer and ends in
 * a throw.
 */
package com.jalnelia.mangolingo.db;

import java.util.concurrent.Callable;

class ProblemCacheDao_Impl$16 implements Callable<Integer> {
    ProblemCacheDao_Impl$16() {
    }
    // Always throws a NullPointerException
    @Override
    public Integer call() throws Exception {
        throw null;
    }
}
