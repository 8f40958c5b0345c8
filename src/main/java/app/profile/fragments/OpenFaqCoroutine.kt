/*
 * Navigates from the profile main fragment's binding to the web view destination, passing
 * WebPageType.FAQ under the "type" bundle key.
 */
package app.profile.fragments

import androidx.core.os.bundleOf
import app.navigation.navigateTo
import app.web.WebPageType
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment

class OpenFaqCoroutine(
    val fragment: ProfileMainFragment,
) {
    suspend fun invokeSuspend() {
        ProfileMainFragment.bindingOf(fragment).navigateTo(
            R.id.webViewFragment,
            bundleOf(
                "type" to WebPageType.FAQ,
            ),
        )
    }
}
