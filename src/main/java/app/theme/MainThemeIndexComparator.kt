/*
 * Orders main theme view items by ascending index; arguments of any other type fail the cast.
 */
package app.theme

import com.jalnelia.mangolingo.data.viewtype.theme.main.MainThemeViewType

class MainThemeIndexComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return compareValues(
            (a as MainThemeViewType).index, (b as MainThemeViewType).index
        )
    }
}
