/*
 * Holds two one-way onboarding flags through the inherited preference helper: the onboarding check
 * reads true until setOnBoarding stores false, and the renewal check reads false until its setter
 * stores true.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper

@Keep
class OnBoardingPref(private val context: Context): SharedPrefsHelper() {
    /**
     * Derived from the class name, so renaming or moving the class changes this value.
     */
    override val prefName: String
        get() = OnBoardingPref::class.java.name

    fun checkOnBoarding(): Boolean = getBoolean(context, ON_BOARDING, true)
    fun setOnBoarding() = apply(context) { putBoolean(ON_BOARDING, false) }

    fun checkRenewalOnBoardingDone(): Boolean
    = getBoolean(context, RENEWAL_ON_BOARDING_DONE, false)
    fun setRenewalOnBoardingDone() = apply(context) { putBoolean(RENEWAL_ON_BOARDING_DONE, true) }

    fun removeAll() = removeAll(context)

    companion object {
        private const val ON_BOARDING = "onboarding"
        private const val RENEWAL_ON_BOARDING_DONE = "renewal_on_boarding_done"

    }
}
