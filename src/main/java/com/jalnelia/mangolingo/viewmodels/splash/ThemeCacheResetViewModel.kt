package com.jalnelia.mangolingo.viewmodels.splash

import androidx.lifecycle.ViewModel
import app.theme2.ThemeRepository
import app.theme2.ThemeResetContract

/**
 * Only holds the two theme dependencies. It declares no members.
 */
class ThemeCacheResetViewModel(
    private val themeResetRepository: ThemeResetContract,
    private val themeRepository: ThemeRepository
) : ViewModel()
