/*
 * Reacts to a promo result of success flag and item: on success it applies the item, toasts, and
 * removes the promo dialog; on failure it only toasts; null is ignored.
 */
package app.hilt.fragments

import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment
import com.jalnelia.mangolingo.R
import app.ui.common.showToastResource

internal fun SubscribeListFragment.promoResultCoroutine(result : Pair<Boolean, String>?) {
    if (result == null) return
    // Any exception from these steps is caught and dropped.
    runCatching {
        val (isSuccess, item) = result
        if (isSuccess) {
            requestPromoSuccess(item)
            showToastResource(R.string.toast_promo_code_success)
            activity?.supportFragmentManager?.let { fragmentManager ->
                fragmentManager.findFragmentByTag("promo_dialog")?.let { fragment ->
                    fragmentManager.beginTransaction().run {
                        remove(fragment)
                        // Allowing state loss lets the removal commit even after the state has
                        // been saved.
                        commitAllowingStateLoss()
                    }
                }
            }
        } else {
            showToastResource(R.string.toast_promo_code_failure)
        }
    }
}
