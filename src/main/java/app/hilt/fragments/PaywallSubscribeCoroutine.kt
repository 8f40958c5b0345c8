/*
 * Starts SubscribeActivity from a PaywallFragment when run as a suspend lambda. Invoke ignores the
 * scope and calls invokeSuspend, which needs the fragment attached because requireContext throws
 * otherwise.
 */
package app.hilt.fragments

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import android.content.Intent
import com.jalnelia.mangolingo.activities.SubscribeActivity

internal class PaywallSubscribeCoroutine(private val fragment: PaywallFragment) : suspend (CoroutineScope) -> Unit {
    /** The form the click dispatcher launches. */
    constructor(fragment: PaywallFragment, unused: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()


    fun invokeSuspend() {
        // SubscribeActivity로 이동
        val intent = Intent(fragment.requireContext(), SubscribeActivity::class.java)
        fragment.startActivity(intent)
    }
}
