/*
 * Stores the already-user main theme in saved state, marks renewal onboarding done, then signals
 * completion.
 */
package onboarding2

import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel


suspend fun SetAlreadyUserContinuation(vm: OnBoardingViewModel) {
    vm.run {
        savedStateHandle["is_already_user"] = themeVisitUseCase.getAlreadyUserMainTheme()
        onBoardingStore.markRenewalOnBoardingDone()
        completionState.value = Unit
    }
}
