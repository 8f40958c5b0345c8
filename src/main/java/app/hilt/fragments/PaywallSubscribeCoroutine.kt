package app.hilt.fragments

import android.content.Intent
import com.jalnelia.mangolingo.activities.SubscribeActivity

internal class PaywallSubscribeCoroutine(private val fragment: PaywallFragment) {

    /**
     * requireContext throws if the fragment is detached, so call only while attached.
     */
    fun invokeSuspend() {
        // SubscribeActivity로 이동
        val intent = Intent(fragment.requireContext(), SubscribeActivity::class.java)
        fragment.startActivity(intent)
    }
}
