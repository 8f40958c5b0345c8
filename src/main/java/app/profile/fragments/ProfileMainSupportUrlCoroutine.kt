package app.profile.fragments

import android.content.Intent
import android.net.Uri
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment
import kotlinx.coroutines.CoroutineScope

// Opens the configured support page in a browser; does nothing when no URL is set.
fun ProfileMainFragment.openSupportUrlAction(): suspend CoroutineScope.() -> Unit = {
    val supportUrl = configViewModel.configRepository.getVocLinkProfilePage()
    if (supportUrl != null) {
        // Throws ActivityNotFoundException when no installed app handles ACTION_VIEW for this URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(supportUrl)))
    }
}
