/*
 * Opens the FIRST_DONE_WELBEVEL_VOC popup on the home fragment when a subscription result carries
 * the value 1.
 */
package app.home

import app.ui.common.makeTorteNor
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import app.util.onSuccess
import voc.VocType

class HomeSubscriptionCoroutine internal constructor(result: Result<Int>?, fragment: HomeFragment) {
    private val result: Result<Int>?
    private val fragment: HomeFragment

    init {
        this.result = result
        this.fragment = fragment
    }

    operator fun invoke() {
        // A null result returns at once.
        val data: Result<Int> = result ?: return
        val value: Int? = data.getOrNull()
        // Both checks must pass: onSuccess(null) must return true and the value must be 1, so a
        // failure, whose getOrNull is null, or a 0 shows nothing.
        if (data.onSuccess(null)) {
            if (value == 1) {
                // Shares the popupWindow field with the resume banner, so neither replaces the other.
                if (fragment.popupWindow != null) {
                    return
                }
                val vocInfo = fragment.userSubscribeViewModel.findVocInfo(VocType.FIRST_DONE_WELBEVEL_VOC)
                fragment.popupWindow =
                    fragment.makeTorteNor(fragment.binding.root, null, vocInfo, "")
            }
        }
    }
}
