/*
 * Runs one of two DAO super-calls as a one-argument function, using the kind tag to choose how the
 * captured target and argument are cast. UserThemeDao_Impl.setUserTheme builds it with tag 1 and
 * passes it to Room's withTransaction, so the theme branch runs inside that transaction.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.user.UserThemeTable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

public final class DaoCallInvoker implements Function1 {
    public final Object argument;
    public final Object target;
    public final int kind;

    // kind 0 runs the bookmark DAO call, any other value the user theme one
    @Override
    public final Object invoke(Object continuation) {
        switch (kind) {
            case 0:
                BookmarkDao_Impl impl0 = (BookmarkDao_Impl) target;
                List bookmarkList0 = (List) argument;
                Continuation cont0 = (Continuation) continuation;
                Objects.requireNonNull(impl0);
                return impl0.superRemoveNotIn(bookmarkList0, cont0);

            default:
                UserThemeDao_Impl impl1 = (UserThemeDao_Impl) target;
                UserThemeTable userTheme = (UserThemeTable) argument;
                Continuation cont1 = (Continuation) continuation;
                Objects.requireNonNull(impl1);
                return impl1.superSetUserTheme(userTheme, cont1);
        }
    }

    /**
     * Parameters arrive as target, argument, tag. Both objects must match the branch the tag
     * selects, or invoke throws ClassCastException on the casts.
     */
    public DaoCallInvoker(Object target, Object argument, int tag) {
        this.kind = tag;
        this.target = target;
        this.argument = argument;
    }
}
