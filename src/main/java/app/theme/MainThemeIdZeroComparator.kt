/*
 * Sorts view items with id 0 after all others, because false orders before true.
 */
package app.theme

import com.jalnelia.mangolingo.data.viewtype.theme.main.MainThemeViewType

class MainThemeIdZeroComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return compareValues(
            (a as MainThemeViewType).id == 0, (b as MainThemeViewType).id == 0
        )
    }
}
