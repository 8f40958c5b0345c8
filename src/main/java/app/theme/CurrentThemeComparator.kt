/*
 * Sorts the view item whose id equals the user's currentThemeId ahead of the rest, since false
 * orders before true; a null user theme matches id 0.
 */
package app.theme

import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.data.viewtype.theme.main.MainThemeViewType

class CurrentThemeComparator<T>(val currentTheme: UserTheme?) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return compareValues(
            (a as MainThemeViewType).id != (currentTheme?.currentThemeId ?: 0),
            (b as MainThemeViewType).id != (currentTheme?.currentThemeId ?: 0)
        )
    }
}
