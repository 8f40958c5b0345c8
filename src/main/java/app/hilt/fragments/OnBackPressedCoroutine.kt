/*
 * Handles back on the plan list: returns to the intro when the subscription source asks for it,
 * otherwise finishes the hosting activity.
 */
package app.hilt.fragments

import androidx.navigation.navOptions
import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment
import com.jalnelia.mangolingo.R
import navigation.navigateSafely

internal fun SubscribeListFragment.onBackPressedCoroutine() {
    val onBackPressedNavOptions = navOptions(OnBackPressedNavOptions.getInstance())
    if (subscribeViewModel.subscriptionSource.shouldShowIntroduction()) {
        navController.value.navigateSafely(R.id.subscribeIntroFragment, navOptions = onBackPressedNavOptions)
    } else {
        activity?.finish()
    }
}
