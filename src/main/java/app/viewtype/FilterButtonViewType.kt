package app.viewtype

import app.filter.StarFilter

/** The star-filter button row of a theme's sub-theme list: the selected filters and how many patterns they show. */
data class FilterButtonViewType(val filters: List<StarFilter>, val patternCount: Int)
