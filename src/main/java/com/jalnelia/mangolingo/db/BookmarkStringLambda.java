/*
 * Holds a bookmark DAO, a list and a String key as a one-argument function. Its invoke takes the
 * coroutine Continuation and returns whatever the static BookmarkDao.getBookmarkListByItemId gives
 * back for those values.
 */
package com.jalnelia.mangolingo.db;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

public final class BookmarkStringLambda implements Function1 {
    public final BookmarkDao_Impl bookmarkDao;
    public final List bookmarks;
    public final String key;

    public BookmarkStringLambda(BookmarkDao_Impl bookmarkDao, List bookmarks, String key) {
        this.bookmarkDao = bookmarkDao;
        this.bookmarks = bookmarks;
        this.key = key;
    }

    @Override
    public final Object invoke(Object continuation) {
        BookmarkDao_Impl impl = this.bookmarkDao;
        List bookmarkList = this.bookmarks;
        String key = this.key;
        Continuation cont = (Continuation) continuation;
        // Throws NullPointerException at this point if the DAO captured at construction is null.
        Objects.requireNonNull(impl);
        return BookmarkDao.getBookmarkListByItemId(impl, bookmarkList, key, cont);
    }
}
