/*
 * Finds the "theme_tab" entry in a possibly null menu list, or builds a new
 * MenuUpdateInfo("theme_tab") when none matches.
 */
package app.theme

import androidx.arch.core.util.Function
import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo

class ThemeTabMenuMapper : Function<List<MenuUpdateInfo>?, MenuUpdateInfo> {
    override fun apply(input: List<MenuUpdateInfo>?): MenuUpdateInfo {
        return input?.find {
            it.type == "theme_tab"
        } ?: MenuUpdateInfo("theme_tab")
    }
}
