/*
 * Click action for the certificate share button. It logs a share event when the fragment's
 * arguments carry a theme title. A sample only shows a toast, while an official certificate sends
 * the PDF through a system chooser. The file is exposed through the app's FileProvider, and each
 * app that resolves the chooser intent is granted access to the URI.
 */
package app.verification

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.FileProvider
import analytics2.Analytics
import app.ui.common.showToastResource
import com.jalnelia.mangolingo.R
import androidx.core.os.bundleOf
import java.io.File

class ShareCertificateAction(
    private val fragment: CertificationPreviewFragment,
    private val isSample: Boolean,
    val file: File,
    val state: String
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.arguments?.getString("key_theme_title")?.let { theme ->
            Analytics.logSuffixedEvent(
                "share",
                "certificate_preview",
                bundleOf("theme_title" to theme, "state" to state)
            )
        }

        if (isSample) {
            fragment.showToastResource(R.string.toast_sample_share)
        } else {
            // With the fragment detached its context is null and nothing is shared.
            fragment.context?.run {
                // The authority must match the FileProvider declared for this package, or
                // getUriForFile fails.
                val authority = "${this.packageName}.provider"

                val fileUri =
                    FileProvider.getUriForFile(this, authority, file)

                val shareIntent = Intent(Intent.ACTION_SEND)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .setType("application/pdf")
                    .putExtra(Intent.EXTRA_STREAM, fileUri)

                val chooserIntent = Intent.createChooser(shareIntent, "Share to")
                val resInfoList =
                    this.packageManager.queryIntentActivities(
                        chooserIntent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )

                // Grants go to every package that resolves the chooser intent, adding write access
                // on top of the read flag set on the share intent.
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    grantUriPermission(
                        packageName,
                        fileUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }

                startActivity(chooserIntent)
            }
        }
    }
}
