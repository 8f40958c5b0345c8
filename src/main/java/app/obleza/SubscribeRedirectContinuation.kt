package app.obleza

import android.content.Intent
import com.jalnelia.mangolingo.activities.SubscribeActivity

/**
 * Continuation of [PremiumExclusiveBottomSheet]'s subscription-redirect
 * click handler.
 *
 * A fresh [Intent] for [SubscribeActivity] is created and started.
 */
class SubscribeRedirectContinuation(
    private val obleZa: PremiumExclusiveBottomSheet,
) {

    suspend operator fun invoke() {
        // requireContext throws IllegalStateException when the sheet is not attached.
        val intent = Intent(obleZa.requireContext(), SubscribeActivity::class.java)
        obleZa.startActivity(intent)
    }
}
