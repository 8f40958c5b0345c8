/*
 * Same shape as BookmarkDaoCallable16: an untyped Callable whose call never returns normally.
 */
package com.jalnelia.mangolingo.db;

import java.util.concurrent.Callable;

class BookmarkDaoCallable17 implements Callable {

    // Always throws a NullPointerException.
    @Override
    public final Object call() throws Exception {
        throw null;
    }
}
