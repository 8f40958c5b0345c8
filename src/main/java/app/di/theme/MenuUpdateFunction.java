/*
 * Android architecture Function that turns MenuUpdateInfo values into Boolean flags; the input
 * arrives as Object and is cast before use.
 */
package app.di.theme;

import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo;
import com.jalnelia.mangolingo.viewmodels.theme.ThemeMenuViewModel;

// Maps menu update info to whether the menu has unseen updated items.
public final class MenuUpdateFunction implements androidx.arch.core.util.Function {
  public final ThemeMenuViewModel viewModel;

  public MenuUpdateFunction(ThemeMenuViewModel themeMenuViewModel) {
    this.viewModel = themeMenuViewModel;
  }

  @Override
  public final Object apply(Object obj) {
    MenuUpdateInfo menuUpdateInfo = (MenuUpdateInfo) obj;
    // Null gives false. Otherwise the result is true only when visitedAt is earlier than updatedAt
    // and some items changed: visited 100, updated 200, count 3 gives true, and count 0 gives
    // false.
    return menuUpdateInfo == null ? Boolean.FALSE : Boolean.valueOf(menuUpdateInfo.getVisitedAt() < menuUpdateInfo.getUpdatedAt() && menuUpdateInfo.getUpdatedItemCount() > 0);
  }
}
