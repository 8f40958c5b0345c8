/*
 * Implements OnBoardingStore by handing each call straight to OnBoardingPref, with the original
 * and renewal onboarding flags mapped to separate preference calls.
 */
package onboarding

import com.jalnelia.mangolingo.prefs.OnBoardingPref

class OnBoardingPrefStore(
    private val pref: OnBoardingPref
) : OnBoardingStore {
    override fun isRenewalOnBoardingDone(): Boolean = pref.checkRenewalOnBoardingDone()
    override fun isOnBoardingDone(): Boolean = pref.checkOnBoarding()
    override fun markOnBoardingDone() {
        pref.setOnBoarding()
    }

    override fun clearAll() {
        pref.removeAll()
    }

    override fun markRenewalOnBoardingDone() {
        pref.setRenewalOnBoardingDone()
    }
}
