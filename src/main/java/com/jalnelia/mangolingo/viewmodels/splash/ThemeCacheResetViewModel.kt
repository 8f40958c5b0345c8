package com.jalnelia.mangolingo.viewmodels.splash

import androidx.lifecycle.ViewModel
import app.theme2.ThemeRepository
import app.theme2.ThemeResetContract

/**
 * Only holds the two theme dependencies, which splash/ResetThemeCache reads.
 */
class ThemeCacheResetViewModel(
    val themeResetRepository: ThemeResetContract,
    val themeRepository: ThemeRepository
) : ViewModel()
