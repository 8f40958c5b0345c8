/*
 * Failure callback for certificate preview preparation: logs a failure event tagged with the theme
 * title, then schedules two UI steps in the fragment's lifecycle scope.
 */
package app.ui.theme

import androidx.core.os.bundleOf
import analytics2.Analytics
import app.support.LifecycleScopes
import com.jalnelia.mangolingo.data.entity.certification.Certification
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

/**
 * Handle preview preparation failures by logging and showing retry feedback.
 */
internal class PreviewFailureHandler(
    private val certification: Certification,
    private val fragment: MainThemeInfoFragment
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        Analytics.logSuffixedEvent(
            "fail",
            "certificate_preview",
            bundleOf("theme_title" to certification.mainThemeTitle)
        )
        // launchWhenStarted holds each step until the fragment is at least started, so the loading
        // dialog is dismissed and the retry snackbar shown only while the screen is visible.
        LifecycleScopes.lifecycleScope(fragment).launchWhenStarted { fragment.dismissLoadingDialogCoroutine() }
        LifecycleScopes.lifecycleScope(fragment).launchWhenStarted { previewErrorSnackbar(fragment) }
    }
}
