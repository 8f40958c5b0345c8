/*
 * Supplies theme colours and pattern info through ThemeRepository. The colour is null when the
 * main theme or its colour code is missing or blank. getPatternInfo emits once, and only if the
 * use case finds a pattern.
 */
package com.jalnelia.mangolingo.viewmodels.theme

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo
import app.theme2.ThemeRepository
import app.theme.GetPatternInfoUseCase

class PatternInfoViewModel(val themeRepository: ThemeRepository) : ViewModel() {
    suspend fun getCurrentThemeColor(): Int? {
        val colorCode = getCurrentThemeColorCode()
        // A non-blank code that is not a valid colour string makes Color.parseColor throw
        // IllegalArgumentException.
        return if (colorCode.isNullOrBlank()) null else Color.parseColor(colorCode)
    }

    suspend fun getCurrentThemeColorCode(): String? =
        themeRepository.fetchMainTheme()?.colorCode

    fun getPatternInfo(themeId: Int): LiveData<ThemePatternInfo> {
        return liveData(viewModelScope.coroutineContext) {
            GetPatternInfoUseCase(themeRepository).getPatternInfo(themeId)?.let {
                emit(it)
            }
        }
    }
}
