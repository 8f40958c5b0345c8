/*
 * Drives CertificationPreviewDialog inside a bare AppCompat host under Robolectric.
 * previewAndShare writes a small PDF into the host's files directory and shows the dialog with
 * file-name, sample-flag and theme-title arguments. It then taps the share button in the dialog's
 * single child fragment and returns the host. The test reads each host's next started activity: an
 * official certificate must produce a chooser around a PDF send with a content Uri, and a sample
 * must start nothing and leave the refusal text as the latest toast.
 */
package app.verification

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import analytics2.Analytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** A previewed certificate goes to the share chooser; a sample is not shared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CertificationPreviewDialogTest {
    /**
     * The theme is set before super.onCreate so that it is in place while the activity initialises
     * its AppCompat window.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private fun previewAndShare(isSample: Boolean): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(host)
        // The name matches the key_file_name argument below; the content is only a PDF header
        // line, which is enough for the file to exist under filesDir.
        File(host.filesDir, "certificate.pdf").writeText("%PDF-1.4")
        CertificationPreviewDialog().apply {
            arguments = bundleOf("key_file_name" to "certificate.pdf", "key_is_sample" to isSample, "key_theme_title" to "Travel")
        }.show(host.supportFragmentManager, null)
        // Idling runs the pending fragment transaction, so the dialog and its child fragment exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.fragments.single() as CertificationPreviewDialog
        dialog.childFragmentManager.fragments.single().requireView()
            .findViewById<View>(R.id.certification_preview_share).performClick()
        // Advances the clock one second so that work started by the click, either the chooser
        // start or the toast, has run before the caller inspects the host.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return host
    }

    @Test
    fun anOfficialCertificateGoesToTheChooserAndASampleOnlyToAToast() {
        val chooser = shadowOf(previewAndShare(isSample = false)).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", share.type)
        assertEquals("content", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)

        // A second host is built here, so nextStartedActivity sees only what the sample share
        // started.
        assertNull(shadowOf(previewAndShare(isSample = true)).nextStartedActivity)
        assertEquals("A sample certificate cannot be shared.", ShadowToast.getTextOfLatestToast())
    }
}
