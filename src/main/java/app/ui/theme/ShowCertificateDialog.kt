package app.ui.theme

import androidx.core.os.bundleOf
import app.verification.CertificationPreviewDialog
import com.jalnelia.mangolingo.data.entity.certification.Certification
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

internal suspend fun showCertificateDialog(fragment: MainThemeInfoFragment, certification: Certification) {
    // Any earlier preview dialog is dismissed first, so the fragment tracks at most one.
    fragment.adapter?.let {
        it.dismiss()
        fragment.adapter = null
    }

    val certificationDialog = CertificationPreviewDialog().apply {
        arguments = bundleOf(
            "key_file_name" to certification.getFileName(),
            "key_is_sample" to certification.isSample,
            "key_theme_title" to certification.mainThemeTitle
        )
    }

    // Kept on the fragment so a later call can dismiss it.
    fragment.adapter = certificationDialog
    certificationDialog.show(fragment.childFragmentManager, null)
    fragment.mainThemeDetailViewModel.refreshData()
}
