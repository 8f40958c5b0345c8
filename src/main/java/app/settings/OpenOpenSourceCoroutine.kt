package app.settings

import app.support.ViewBindings
import app.navigation.NavigationHelper
import app.web.WebPageType
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment

/**
 * The "type" argument tells webViewFragment which page to load, here the open-source notices.
 */
fun openOpenSourceCoroutine(fragment: SettingFragment) {
    NavigationHelper.navigate(
        fragment.navController,
        R.id.webViewFragment,
        ViewBindings.toBundle("type" to WebPageType.OPEN_SOURCE)
    )
}
