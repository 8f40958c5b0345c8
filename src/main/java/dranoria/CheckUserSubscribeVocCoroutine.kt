/*
 * Emits one Boolean? for the current user's subscription after refreshing it through the view
 * model's repository. A failed refresh, an empty result or a plan that is not entitled gives null.
 * Otherwise both today and the subscription end time are moved to the daily cutoff, shifted back
 * one day, and the days between them are compared with a fixed threshold for each product.
 */
package dranoria

import androidx.lifecycle.LiveDataScope
import app.util.daysBetween
import app.util.resetToDailyCutoff
import com.jalnelia.mangolingo.db.resolveSubscribeState
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import java.util.Calendar

suspend fun LiveDataScope<Boolean?>.checkUserSubscribeVoc(viewModel: UserSubscribeViewModel) {
    // The !! throws when no current user is stored, so a signed-in user must exist before this
    // runs.
    viewModel.userRepository.getCurrentUser()!!.let { user ->
        val result = viewModel.subscribeRepository.refreshSubscription(user)
        result.getOrNull()?.let {
            with(it) {
                with(it.resolveSubscribeState()) {
                    if (isEntitled().not()) {
                        emit(null)
                        // Returning here keeps the trailing emit(null) from also firing, so each
                        // path emits exactly once.
                        return
                    }
                }

                val desiredDate = Calendar.getInstance().apply {
                    this.resetToDailyCutoff()
                    this.add(Calendar.DAY_OF_YEAR, -1)
                }

                val subDate = Calendar.getInstance().apply {
                    timeInMillis = this@with.endTimeStampMs
                    this.resetToDailyCutoff()
                    this.add(Calendar.DAY_OF_YEAR, -1)
                }

                // Both calendars get the same cutoff and one-day shift, so the shift cancels out
                // and only the calendar days between them count.
                val diffDay = daysBetween(subDate, desiredDate)
                val result =
                    when (this.productId) {
                        "pricing_yearly" -> {
                            if (diffDay <= 352) true else false
                        }
                        "pricing_quarterly" -> {
                            if (diffDay <= 85) true else false
                        }
                        "pricing_monthly" -> {
                            // This branch is the reverse of the other two: 24 or fewer days gives
                            // false, and 25 or more gives true.
                            if (diffDay <= 24) false else true
                        }
                        else -> false
                    }
                emit(result)
                return
            }
        }
    }
    // Reached only when the refresh failed or returned no value.
    emit(null)
}
