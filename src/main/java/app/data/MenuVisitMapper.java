/*
 * Kind-switched Function over menu update data. One branch reports whether a database is inside a
 * transaction. Another decides from a list of update infos whether study notes changed since the
 * my-page visit. A third reads a visit time, giving -1 for a missing entry, and any kind from 3 up
 * reads the updated-item count or null.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo;

import java.util.List;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MenuVisitMapper implements Function {
    public static final MenuVisitMapper VISITED_AT_MAPPER = new MenuVisitMapper(2);
    public static final MenuVisitMapper NEW_UPDATE_CHECK = new MenuVisitMapper(1);
    public static final MenuVisitMapper UPDATE_COUNT_OR_NULL_MAPPER = new MenuVisitMapper(3);
    public final int kind;

    public MenuVisitMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                return ((SupportSQLiteDatabase) input).inTransaction();

            case 1: {
                Iterable infos = (List) input;
                Intrinsics.checkNotNullExpressionValue(infos, "it");

                // Each lookup takes the first entry of its type; a missing entry stays null and
                // counts as 0 below.
                MenuUpdateInfo myPage = null;
                for (Object element : infos) {
                    if (Intrinsics.areEqual(((MenuUpdateInfo) element).getType(), "my_page")) {
                        myPage = (MenuUpdateInfo) element;
                        break;
                    }
                }

                MenuUpdateInfo lanreRix = null;
                for (Object element : infos) {
                    if (Intrinsics.areEqual(((MenuUpdateInfo) element).getType(), "study_note")) {
                        lanreRix = (MenuUpdateInfo) element;
                        break;
                    }
                }

                // New study notes exist and were updated after the last visit to the page
                int it = lanreRix != null ? lanreRix.getUpdatedItemCount() : 0;
                // With 2 updated notes, visitedAt 1000 and updatedAt 1500, the result is true. A
                // missing my-page entry counts as visit time 0, and a missing study-note entry or
                // a zero count gives false.
                return it > 0
                        && (myPage != null ? myPage.getVisitedAt() : 0L)
                        < (lanreRix != null ? lanreRix.getUpdatedAt() : 0L);
            }

            case 2: {
                MenuUpdateInfo it = (MenuUpdateInfo) input;
                // -1 marks a missing entry here, unlike the null returned for counts.
                return it != null ? it.getVisitedAt() : -1L;
            }

            default: {
                MenuUpdateInfo it = (MenuUpdateInfo) input;
                return it != null ? it.getUpdatedItemCount() : null;
            }
        }
    }
}
