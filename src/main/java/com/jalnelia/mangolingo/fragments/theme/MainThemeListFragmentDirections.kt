package com.jalnelia.mangolingo.fragments.theme

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.viewtype.theme.main.MainThemeViewType

/** The theme graph's action from the list to a theme's page (what Safe Args would generate). */
object MainThemeListFragmentDirections {
    fun actionFromListToDetail(theme: MainThemeViewType, percent: Int, isMembership: Boolean): NavDirections =
        object : NavDirections {
            override val actionId = R.id.action_from_list_to_detail
            override val arguments = bundleOf("theme" to theme, "percent" to percent, "isMembership" to isMembership)
        }
}
