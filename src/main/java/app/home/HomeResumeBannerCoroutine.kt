/*
 * Shows the CHECK_SUBSCRIPTION voc popup on the home fragment when asked, and stores it in the
 * fragment's popupWindow.
 */
package app.home

import app.ui.common.makeTorteNor
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import voc.VocType

class HomeResumeBannerCoroutine internal constructor(shouldShow: Boolean?, fragment: HomeFragment) {
    private val shouldShow: Boolean?
    private val fragment: HomeFragment

    init {
        this.shouldShow = shouldShow
        this.fragment = fragment
    }

    operator fun invoke() {
        // Null and false both skip; an open popupWindow, from this class or
        // HomeSubscriptionCoroutine, also blocks a second one.
        if (shouldShow == true) {
            if (fragment.popupWindow != null) {
                return
            }
            val vocInfo =
                fragment.userSubscribeViewModel.findVocInfo(VocType.CHECK_SUBSCRIPTION)
            fragment.popupWindow =
                fragment.makeTorteNor(fragment.binding.root, null, vocInfo, "")
        }
    }
}
