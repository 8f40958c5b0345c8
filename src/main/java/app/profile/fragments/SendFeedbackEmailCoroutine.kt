/*
 * Opens a chooser for an ACTION_SEND intent addressed to the app_email string, with fixed subject
 * and body text.
 */
package app.profile.fragments

import android.content.Intent
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment

class SendFeedbackEmailCoroutine(
    val fragment: ProfileMainFragment,
) {
    suspend fun invokeSuspend() {
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            type = "plain/text"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(fragment.getString(R.string.app_email)))
            putExtra(Intent.EXTRA_SUBJECT, "subject")
            putExtra(Intent.EXTRA_TEXT, "mail body")
        }
        // requireContext throws if the fragment is detached; the chooser gets an empty title.
        fragment.requireContext().startActivity(Intent.createChooser(emailIntent, ""))
    }
}
