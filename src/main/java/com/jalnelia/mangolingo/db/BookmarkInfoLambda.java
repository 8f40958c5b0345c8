/*
 * Captures a bookmark DAO, a bookmark list and a UserBookmarkInfoTable so they can travel as a
 * one-argument function. invoke receives only the coroutine Continuation and hands all four values
 * to the static BookmarkDao.addBookmark, returning whatever that call returns.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.user.UserBookmarkInfoTable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

public final class BookmarkInfoLambda implements Function1 {
    public final BookmarkDao_Impl bookmarkDao;
    public final List bookmarks;
    public final UserBookmarkInfoTable info;

    public BookmarkInfoLambda(BookmarkDao_Impl bookmarkDao, List bookmarks, UserBookmarkInfoTable info) {
        this.bookmarkDao = bookmarkDao;
        this.bookmarks = bookmarks;
        this.info = info;
    }

    @Override
    public final Object invoke(Object continuation) {
        BookmarkDao_Impl impl = this.bookmarkDao;
        List bookmarkList = this.bookmarks;
        UserBookmarkInfoTable info = this.info;
        // The single Function1 argument must be the Continuation; any other object makes this cast
        // throw ClassCastException.
        Continuation cont = (Continuation) continuation;
        // Fails fast with a NullPointerException if no DAO was captured, before the static call
        // receives it.
        Objects.requireNonNull(impl);
        return BookmarkDao.addBookmark(impl, bookmarkList, info, cont);
    }
}
