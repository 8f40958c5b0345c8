/*
 * Maps each star filter to its display label by resolving a string resource through the filter
 * button view holder.
 */
package app.ui.theme

import com.jalnelia.mangolingo.R
import app.filter.StarFilter

internal class FilterLabelMapper(
    private val context: SubThemeAdapter.FilterButtonViewHolder
) : (StarFilter) -> String {
    /**
     * The when is an expression without else, so it must cover every StarFilter value; adding a
     * value fails to compile until it gets a label here.
     */
    override fun invoke(filter: StarFilter): String = when (filter) {
        StarFilter.INCOMPLETE -> context.getFilterString(R.string.sub_theme_filter_name_incomplete)
        StarFilter.STAR0 -> context.getFilterString(R.string.sub_theme_filter_name_star_0)
        StarFilter.STAR1 -> context.getFilterString(R.string.sub_theme_filter_name_star_1)
        StarFilter.STAR2 -> context.getFilterString(R.string.sub_theme_filter_name_star_2)
        StarFilter.STAR3 -> context.getFilterString(R.string.sub_theme_filter_name_star_3)
    }
}
