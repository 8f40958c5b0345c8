/*
 * Logs an analytics event, then adds a PremiumExclusiveBottomSheet to the child fragment manager,
 * with no container or tag. Each call adds a new instance.
 */
package app.obleza

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import analytics2.Analytics

class ShowObleZaAction(
    private val fragment: Fragment,
) {
    fun run() {
        Analytics.logEventWithSuffix("get", "subscription_checkup")
        val fragmentManager = this.fragment.childFragmentManager
        fragmentManager.commit {
            add(PremiumExclusiveBottomSheet::class.java, null, null)
        }
    }
}
