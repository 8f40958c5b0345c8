/*
 * Opens the privacy policy in a web-view dialog added to the fragment's child fragment manager,
 * waiting until the fragment is started before running the transaction.
 */
package app.inject

import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import app.web.WebPageType
import app.web.WebViewDialogFragment
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

class PrivacyPolicyAction(val fragment: SurveyDoneFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launchWhenStarted {
            // The "web_view" tag and back-stack entry let Back pop the dialog off again.
            fragment.childFragmentManager.beginTransaction().add(
                WebViewDialogFragment::class.java, bundleOf(
                    "type" to WebPageType.PRIVACY_POLICY
                ),"web_view"
            )
                .addToBackStack("web_view").commit()
        }
    }
}
