/*
 * Navigates to the web view destination and passes PRIVACY_POLICY under the "type" key, going
 * through NavigationHelper and the fragment's navController.
 */
package app.settings

import androidx.core.os.bundleOf
import navigation.NavigationHelper
import app.web.WebPageType
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment

fun openPrivacyPolicyCoroutine(fragment: SettingFragment) {
    NavigationHelper.navigate(
        fragment.navController,
        R.id.webViewFragment,
        bundleOf("type" to WebPageType.PRIVACY_POLICY)
    )
}
