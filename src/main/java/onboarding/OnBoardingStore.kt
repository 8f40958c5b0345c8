/*
 * Declares reads, marks and a reset for onboarding and renewal-onboarding completion.
 */
package onboarding

interface OnBoardingStore {
    fun isRenewalOnBoardingDone(): Boolean
    fun isOnBoardingDone(): Boolean
    fun markOnBoardingDone()
    fun clearAll()
    fun markRenewalOnBoardingDone()
}
