/*
 * Maps library data to a result chosen by kind. Kind 0 reads a database's read-only flag, and kind
 * 2 reads a record's visit time. Kind 1 reports whether the saved_cards menu has updates newer
 * than the my_page visit, and every other kind (3 in use) runs the same check for recent_patterns.
 * Each shared constant fixes its kind at construction, and apply switches on it on every call.
 */
package app.data;

import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo;

import java.util.List;

public final class LibraryBadgeMapper implements androidx.arch.core.util.Function {
   public static final LibraryBadgeMapper HAS_MY_PAGE_UPDATE = new LibraryBadgeMapper(1);
   public static final LibraryBadgeMapper HAS_RECENT_PATTERNS_UPDATE = new LibraryBadgeMapper(3);
   public static final LibraryBadgeMapper HAS_SAVED_CARDS_UPDATE = new LibraryBadgeMapper(1);
   public static final LibraryBadgeMapper VISITED_AT_MAPPER = new LibraryBadgeMapper(2);
   /**
    * Set once in the constructor; apply's switch treats any value other than 0, 1 and 2 as the
    * recent_patterns check.
    */
   public final int kind;

   public LibraryBadgeMapper(int k) {
      this.kind = k;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.kind) {
         case 0:
            return ((androidx.sqlite.db.SupportSQLiteDatabase) input).isReadOnly();
         case 1: {
            Iterable items = (List) input;
            // A null list fails here instead of being treated as empty.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items, "it");
            // Only the first item of each type counts, because the loop breaks on the first match.
            MenuUpdateInfo myPageItem = null;
            for (Object item : items) {
               if (kotlin.jvm.internal.Intrinsics.areEqual(((MenuUpdateInfo) item).getType(), "my_page")) {
                  myPageItem = (MenuUpdateInfo) item;
                  break;
               }
            }
            MenuUpdateInfo savedCardsItem = null;
            for (Object item : items) {
               if (kotlin.jvm.internal.Intrinsics.areEqual(((MenuUpdateInfo) item).getType(), "saved_cards")) {
                  savedCardsItem = (MenuUpdateInfo) item;
                  break;
               }
            }
            // A missing item reads as 0. With no my_page entry, any saved_cards count above 0 with
            // an update time above 0 gives true. For example, count 2 and updatedAt 500 against
            // visitedAt 300 gives true, while visitedAt 600 gives false.
            return (savedCardsItem != null ? savedCardsItem.getUpdatedItemCount() : 0) > 0
                  && (myPageItem != null ? myPageItem.getVisitedAt() : 0L) < (savedCardsItem != null ? savedCardsItem.getUpdatedAt() : 0L);
         }
         case 2: {
            MenuUpdateInfo item = (MenuUpdateInfo) input;
            // A null record maps to -1 instead of a visit time.
            long visitedAt = -1L;
            if (item != null) {
               visitedAt = item.getVisitedAt();
            }
            return visitedAt;
         }
         default: {
            Iterable items = (List) input;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items, "it");
            MenuUpdateInfo myPageItem = null;
            for (Object item : items) {
               if (kotlin.jvm.internal.Intrinsics.areEqual(((MenuUpdateInfo) item).getType(), "my_page")) {
                  myPageItem = (MenuUpdateInfo) item;
                  break;
               }
            }
            MenuUpdateInfo alvoTroItem = null;
            for (Object item : items) {
               if (kotlin.jvm.internal.Intrinsics.areEqual(((MenuUpdateInfo) item).getType(), "recent_patterns")) {
                  alvoTroItem = (MenuUpdateInfo) item;
                  break;
               }
            }
            return (alvoTroItem != null ? alvoTroItem.getUpdatedItemCount() : 0) > 0
                  && (myPageItem != null ? myPageItem.getVisitedAt() : 0L) < (alvoTroItem != null ? alvoTroItem.getUpdatedAt() : 0L);
         }
      }
   }
}
