/*
 * Implements one Function whose behaviour is picked by the kind code fixed at construction. The
 * shared constants cover kinds 0 to 4, and any code above 3 falls to the theme check. Kinds 2 and
 * 3 can be chained: the first picks the study-note entry from a list of menu update infos, and the
 * second turns that entry, or its absence, into an updated-item count or null.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo;
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme;

import java.util.List;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MenuMapper implements Function {
    public static final MenuMapper NULL_MAPPER = new MenuMapper(0);
    public static final MenuMapper CURRENT_MAPPER = new MenuMapper(1);
    public static final MenuMapper STUDY_NOTE_ITEM_MAPPER = new MenuMapper(2);
    public static final MenuMapper UPDATE_COUNT_MAPPER = new MenuMapper(3);
    public static final MenuMapper THEME_MEDAL_MAPPER = new MenuMapper(4);
    public final int kind;

    public MenuMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                SupportSQLiteDatabase unused = (SupportSQLiteDatabase) input;
                return null;

            case 1:
                // Runs the statement and returns the affected row count, boxed as an Integer.
                return ((SupportSQLiteStatement) input).executeUpdateDelete();

            case 2: {
                Iterable infos = (List) input;
                // A null list fails here with a NullPointerException.
                Intrinsics.checkNotNullExpressionValue(infos, "it");
                Object found = null;

                for (Object element : infos) {
                    if (Intrinsics.areEqual(((MenuUpdateInfo) element).getType(), "study_note")) {
                        found = element;
                        break;
                    }
                }

                // The first match wins, and the result is null when no entry has type study_note,
                // including for an empty list.
                return (MenuUpdateInfo) found;
            }

            case 3:
                MenuUpdateInfo it = (MenuUpdateInfo) input;
                // A missing entry maps to null rather than zero, so absence stays distinct from a
                // count of 0.
                return it != null ? it.getUpdatedItemCount() : null;

            default: {
                MainTheme theme = (MainTheme) input;
                Intrinsics.checkNotNullParameter(theme, "theme");
                // True while medals fall short of three per pattern: 10 patterns with 29 medals
                // gives 29 < 30, so true, while 30 medals gives false.
                return theme.getPatternCount().getTotalMedal() < theme.getPatternCount().getTotalPattern() * 3;
            }
        }
    }
}
