/*
 * Opens the terms-of-use web page as a child WebViewDialogFragment tagged web_view and adds it to
 * the back stack, so back removes it; the commit runs asynchronously.
 */
package app.inject

import androidx.core.os.bundleOf
import app.web.WebPageType
import app.web.WebViewDialogFragment
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

internal fun SurveyDoneFragment.showTermsOfUse() {
    val backStackEntry = childFragmentManager.beginTransaction()
    val bundle = bundleOf("type" to WebPageType.TERMS_OF_USE)
    backStackEntry.add(WebViewDialogFragment::class.java, bundle, "web_view")
    backStackEntry.addToBackStack("web_view")
    backStackEntry.commit()
}
