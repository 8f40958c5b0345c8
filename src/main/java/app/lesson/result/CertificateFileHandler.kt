/*
 * Acts as a (File) -> Unit callback for the given fragment. Once the fragment is started it hides
 * the loading dialog, and it dismisses and clears any open dialog and logger. It then shows a
 * preview dialog whose arguments come from the certification's file name, sample flag and theme
 * title.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.verification.CertificationPreviewDialog
import com.jalnelia.mangolingo.data.entity.certification.Certification
import java.io.File

class CertificateFileHandler(
    private val fragment: CertificationNotifyFragment,
    private val certification: Certification
) : (File) -> Unit {

    override fun invoke(file: File) {
        fragment.lifecycleScope.launchWhenStarted { fragment.dismissLoadingDialog() }
        fragment.dialog?.dismiss()
        fragment.dialog = null
        fragment.logger?.dismiss()

        val previewDialog = CertificationPreviewDialog().apply {
            arguments = bundleOf(
                "key_file_name" to certification.fileName,
                "key_is_sample" to certification.isSample,
                "key_theme_title" to certification.mainThemeTitle
            )
        }

        // Kept in logger so that the next call of this handler dismisses this preview before it
        // shows another.
        fragment.logger = previewDialog
        previewDialog.show(
            fragment.childFragmentManager,
            null
        )
    }
}
