/*
 * Success callback for certificate preview preparation: the prepared file is ignored, and the
 * certification given at construction decides what the preview dialog shows.
 */
package app.ui.theme

import app.support.LifecycleScopes
import com.jalnelia.mangolingo.data.entity.certification.Certification
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment
import java.io.File

/**
 * Forward successful preview preparation to dismiss loading UI and show dialog.
 */
internal class PreviewFileHandler(
    private val fragment: MainThemeInfoFragment,
    private val certification: Certification
) : (File) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") file: File) {
        // As on the failure path, both steps wait for the started state, so the dialog is not
        // shown while the fragment is in the background.
        LifecycleScopes.lifecycleScope(fragment).launchWhenStarted { fragment.dismissLoadingDialogCoroutine() }
        LifecycleScopes.lifecycleScope(fragment).launchWhenStarted { showCertificateDialog(fragment, certification) }
    }
}
