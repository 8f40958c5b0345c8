/*
 * Opens the profile page link from the config repository as a view intent. It is a suspend lambda
 * over a coroutine scope: invoke ignores the scope and calls the plain invokeSuspend. When the
 * repository returns no link, nothing is started.
 */
package app.hilt.fragments

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import android.content.Intent
import android.net.Uri
import com.jalnelia.mangolingo.fragments.payment.SubscribeIntroFragment

internal class OpenConfigUrlCoroutine(private val fragment: SubscribeIntroFragment) : suspend (CoroutineScope) -> Unit {
    /** The form the click dispatcher launches. */
    constructor(fragment: SubscribeIntroFragment, unused: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()


    fun invokeSuspend() {
        val url = fragment.configViewModel.configRepository.getVocLinkProfilePage() ?: return
        val webpage = Uri.parse(url)
        // ACTION_VIEW lets the system choose any activity that can show the parsed Uri.
        val intent = Intent(Intent.ACTION_VIEW, webpage)

        fragment.startActivity(intent)
    }
}
