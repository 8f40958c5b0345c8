/*
 * Reads the three onboarding answers from the view model's saved state and emits the recommended
 * main theme list.
 */
package onboarding2

import androidx.lifecycle.LiveDataScope

import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel

suspend fun LiveDataScope<Any>.ThemeListContinuation(vm: OnBoardingViewModel) {
    // 온보딩 응답 중 하나라도 없으면 아무것도 내보내지 않는다
    val (gLevel, slLevel, purpose) = vm.run {
        Triple(
            savedStateHandle.get<Int>("g_level") ?: return@run null,
            savedStateHandle.get<Int>("sl_level") ?: return@run null,
            savedStateHandle.get<Int>("purpose") ?: return@run null,
        )
    } ?: return
    // The answers are passed in the order g_level, sl_level, purpose.
    emit(vm.recommendThemesUseCase.getMainThemeList(gLevel, slLevel, purpose))
}
