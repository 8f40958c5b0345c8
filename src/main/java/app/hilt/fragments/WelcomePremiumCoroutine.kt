/*
 * Adds a WelcomePremiumFragment into the welcome_premium container through the paywall's child
 * fragment manager for any non-null flag, false included. Each run adds another instance under the
 * same tag.
 */
package app.hilt.fragments

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.payment.WelcomePremiumFragment

internal class WelcomePremiumCoroutine(
    private val subscribed: Boolean?,
    private val fragment: PaywallFragment
) {

    fun invokeSuspend() {
        subscribed ?: return
        fragment.childFragmentManager.beginTransaction().apply {
            add(
                R.id.welcome_premium,
                WelcomePremiumFragment::class.java,
                null,
                "welcome_premium"
            )
        }.commit()
    }
}
