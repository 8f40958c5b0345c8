/*
 * Opens the language request web page by adding a WebViewFragment to R.id.container in the
 * settings fragment's child fragment manager, with the page type passed in its arguments.
 */
package app.welroro

import androidx.core.os.bundleOf
import androidx.fragment.app.add
import androidx.fragment.app.commit
import app.web.WebPageType
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment
import com.jalnelia.mangolingo.fragments.profile.web.WebViewFragment
import kotlinx.coroutines.CoroutineScope

/** Adds the web fragment for language requests
 *  (WebPageType.LANGUAGE_REQUEST) to the container. */
class LanguageRequestOpener(
    private val fragment: WelroRoSettingFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The commit uses add, not replace, so the web page is placed on top of anything already
        // in the container.
        fragment.childFragmentManager.commit {
            add<WebViewFragment>(
                R.id.container,
                args = bundleOf("type" to WebPageType.LANGUAGE_REQUEST)
            )
        }
    }
}
