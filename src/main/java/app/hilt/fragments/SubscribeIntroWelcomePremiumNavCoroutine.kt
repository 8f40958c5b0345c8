/*
 * Navigates the SubscribeIntroFragment's controller to the welcome premium destination whenever
 * the flag is non-null. A false value navigates just like true.
 */
package app.hilt.fragments

import com.jalnelia.mangolingo.R
import navigation.NavigationHelper
import com.jalnelia.mangolingo.fragments.payment.SubscribeIntroFragment

internal class SubscribeIntroWelcomePremiumNavCoroutine(
    private val enabled: Boolean?,
    private val fragment: SubscribeIntroFragment
) {

    fun invokeSuspend() {
        enabled ?: return
        NavigationHelper.navigate(fragment.navigationController.value, R.id.welcomePremiumFragment)
    }
}
