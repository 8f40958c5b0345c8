/*
 * Reads one field per call, chosen by kind: kind 0 gives a database's write-ahead-logging flag,
 * kind 1 gives its path, and any other kind gives a record's visit time.
 */
package app.data;

import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo;

public final class LibraryFieldExtractor implements androidx.arch.core.util.Function {
   public static final LibraryFieldExtractor ENTRY_EXTRACTOR = new LibraryFieldExtractor(0);
   public static final LibraryFieldExtractor PATH_EXTRACTOR = new LibraryFieldExtractor(1);
   public static final LibraryFieldExtractor VISITED_AT_EXTRACTOR = new LibraryFieldExtractor(2);
   public final int kind;

   public LibraryFieldExtractor(int k) {
      this.kind = k;
   }

   @Override
   public final Object apply(Object input) {
      Object result;
      // Kind 2 and any kind above it fall through to the default branch.
      switch(this.kind) {
         case 0:
            result = ((androidx.sqlite.db.SupportSQLiteDatabase)input).isWriteAheadLoggingEnabled();
            break;
         case 1:
            result = ((androidx.sqlite.db.SupportSQLiteDatabase)input).getPath();
            break;
         default:
            MenuUpdateInfo item = ((MenuUpdateInfo) input);
            // Stays -1 when the record is null; the long is returned boxed.
            long visitedAt = -1L;
            if (item != null) {
               visitedAt = item.getVisitedAt();
            }
            result = visitedAt;
      }

      return result;
   }
}
