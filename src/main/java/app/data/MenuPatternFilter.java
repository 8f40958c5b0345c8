/*
 * Follows the same kind-switched Function pattern. A fixed integer picks one of these tasks:
 * inserting through a compiled statement, picking the first recent-patterns or saved-cards entry
 * from a list of menu update infos, reading an entry's updated-item count, or testing a list of
 * view items for any pattern flagged as updated. Any kind above 3 takes the last branch.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo;
import com.jalnelia.mangolingo.data.viewtype.theme.sub.SimplePatternViewType;

import java.util.List;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MenuPatternFilter implements Function {
    public static final MenuPatternFilter EXECUTE_INSERT_MAPPER = new MenuPatternFilter(0);
    public static final MenuPatternFilter RECENT_PATTERNS_ITEM = new MenuPatternFilter(1);
    public static final MenuPatternFilter SAVED_CARDS_ITEM = new MenuPatternFilter(2);
    public static final MenuPatternFilter UPDATE_COUNT_FILTER = new MenuPatternFilter(3);
    public static final MenuPatternFilter HAS_UPDATE_FILTER = new MenuPatternFilter(4);
    public final int kind;

    public MenuPatternFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                // executeInsert yields the new row id, boxed as a Long.
                return ((SupportSQLiteStatement) input).executeInsert();

            case 1: {
                Iterable infos = (List) input;
                // A null list fails here with a NullPointerException.
                Intrinsics.checkNotNullExpressionValue(infos, "it");
                Object found = null;

                for (Object element : infos) {
                    if (Intrinsics.areEqual(((MenuUpdateInfo) element).getType(), "recent_patterns")) {
                        found = element;
                        break;
                    }
                }

                // Returns the first entry of type recent_patterns, or null when none matches.
                return (MenuUpdateInfo) found;
            }

            case 2: {
                Iterable infos = (List) input;
                Intrinsics.checkNotNullExpressionValue(infos, "it");
                Object found = null;

                for (Object element : infos) {
                    if (Intrinsics.areEqual(((MenuUpdateInfo) element).getType(), "saved_cards")) {
                        found = element;
                        break;
                    }
                }

                // Returns the first entry of type saved_cards, or null when none matches.
                return (MenuUpdateInfo) found;
            }

            case 3:
                MenuUpdateInfo it = (MenuUpdateInfo) input;
                // A missing entry gives null rather than 0, so absence stays distinct from an
                // empty count.
                return it != null ? it.getUpdatedItemCount() : null;

            default: {
                List items = (List) input;
                Intrinsics.checkNotNullExpressionValue(items, "it");
                boolean anyResult = false;

                // The empty check only skips the loop; an empty list still yields false.
                if (!items.isEmpty()) {
                    for (Object element : items) {
                        // Items of any other type are skipped, so a list without
                        // SimplePatternViewType yields false, and the loop stops at the first
                        // flagged pattern.
                        if (element instanceof SimplePatternViewType
                                && ((SimplePatternViewType) element).getHasUpdate()) {
                            anyResult = true;
                            break;
                        }
                    }
                }

                return Boolean.valueOf(anyResult);
            }
        }
    }
}
