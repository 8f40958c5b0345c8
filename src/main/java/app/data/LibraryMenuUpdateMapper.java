/*
 * Decides whether the library menu shows an update badge. It finds the my_page, recent_patterns,
 * study_note and saved_cards entries in a list of menu update records. It returns true if any of
 * the last three has updated items newer than the my_page visit time. The view model passed at
 * construction is only checked for null, and none of its state is read.
 */
package app.data;

import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo;
import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel;

import java.util.Iterator;
import java.util.List;

public final class LibraryMenuUpdateMapper implements androidx.arch.core.util.Function {
   public final Object viewModel;

   @Override
   public final Object apply(Object obj) {
      LibraryMenuViewModel viewModel = (LibraryMenuViewModel) this.viewModel;
      List data = (List) obj;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(data, "it");
      Iterator iterator = data.iterator();

      MenuUpdateInfo myPageMenuItem;
      // The loop update resets the variable to null after each entry that does not match. The
      // break skips that reset, so the variable ends as the first matching entry, or null when
      // none matches.
      for(myPageMenuItem = null; iterator.hasNext(); myPageMenuItem = null) {
         Object item = iterator.next();
         if (kotlin.jvm.internal.Intrinsics.areEqual(((MenuUpdateInfo)item).getType(), "my_page")) {
            myPageMenuItem = (MenuUpdateInfo)item;
            break;
         }
      }

      MenuUpdateInfo eMenuItem;
      // Each lookup walks the whole list with a fresh iterator, so entries may appear in any
      // order.
      Iterator recentIterator = data.iterator();

      for(eMenuItem = null; recentIterator.hasNext(); eMenuItem = null) {
         Object item = recentIterator.next();
         if (kotlin.jvm.internal.Intrinsics.areEqual(((MenuUpdateInfo)item).getType(), "recent_patterns")) {
            eMenuItem = (MenuUpdateInfo)item;
            break;
         }
      }

      MenuUpdateInfo lanreRixMenuItem;
      Iterator it = data.iterator();

      for(lanreRixMenuItem = null; it.hasNext(); lanreRixMenuItem = null) {
         Object item = it.next();
         if (kotlin.jvm.internal.Intrinsics.areEqual(((MenuUpdateInfo)item).getType(), "study_note")) {
            lanreRixMenuItem = (MenuUpdateInfo)item;
            break;
         }
      }

      MenuUpdateInfo scMenuItem;
      Iterator savedCardsIterator = data.iterator();

      for(scMenuItem = null; savedCardsIterator.hasNext(); scMenuItem = null) {
         Object item = savedCardsIterator.next();
         if (kotlin.jvm.internal.Intrinsics.areEqual(((MenuUpdateInfo)item).getType(), "saved_cards")) {
            scMenuItem = (MenuUpdateInfo)item;
            break;
         }
      }

      // a menu has news when it has updated items newer than the last my-page visit
      boolean mainHasUpdate = (eMenuItem != null ? eMenuItem.getUpdatedItemCount() : 0) > 0
            && (myPageMenuItem != null ? myPageMenuItem.getVisitedAt() : 0L) < (eMenuItem != null ? eMenuItem.getUpdatedAt() : 0L);
      // A missing entry reads as 0 here too. For example, study_note with 3 items updated at 900,
      // against a my_page visit at 1000, gives false.
      boolean lanreRixHasUpdate = (lanreRixMenuItem != null ? lanreRixMenuItem.getUpdatedItemCount() : 0) > 0
            && (myPageMenuItem != null ? myPageMenuItem.getVisitedAt() : 0L) < (lanreRixMenuItem != null ? lanreRixMenuItem.getUpdatedAt() : 0L);
      boolean savedCardHasUpdate = (scMenuItem != null ? scMenuItem.getUpdatedItemCount() : 0) > 0
            && (myPageMenuItem != null ? myPageMenuItem.getVisitedAt() : 0L) < (scMenuItem != null ? scMenuItem.getUpdatedAt() : 0L);
      // One menu with news is enough to badge the whole library menu.
      return mainHasUpdate || lanreRixHasUpdate || savedCardHasUpdate;
   }

   public LibraryMenuUpdateMapper(Object viewModel) {
      this.viewModel = viewModel;
   }
}
