/*
 * Opens the welcome-premium page from the plan list with a left slide; null is ignored, while both
 * true and false navigate.
 */
package app.hilt.fragments

import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment
import com.jalnelia.mangolingo.R
import navigation.navigateSafely

internal fun SubscribeListFragment.welcomePremiumNavCoroutine(isPremium: Boolean?) {
    if (isPremium == null) return

    val slideLeftOptions: NavOptions = navOptions(WelcomePremiumNavOptions.getInstance())
    navController.value.navigateSafely(R.id.welcomePremiumFragment, navOptions = slideLeftOptions)
}
