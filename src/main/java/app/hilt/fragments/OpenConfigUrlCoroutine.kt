package app.hilt.fragments

import android.content.Intent
import android.net.Uri
import com.jalnelia.mangolingo.fragments.payment.SubscribeIntroFragment

internal class OpenConfigUrlCoroutine(private val fragment: SubscribeIntroFragment) {

    fun invokeSuspend() {
        // With no configured URL, nothing opens. ACTION_VIEW lets the system pick the handler.
        val url = fragment.configViewModel.configRepository.getVocLinkProfilePage() ?: return
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)

        fragment.startActivity(intent)
    }
}
