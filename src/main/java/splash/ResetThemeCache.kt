/*
 * Runs a ResetThemeCache command built from the view model's coroutine context and its two theme
 * repositories, then emits that command's result into the LiveData scope.
 */
package splash

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.viewModelScope
import app.splash2.ResetThemeCache
import com.jalnelia.mangolingo.viewmodels.splash.ThemeCacheResetViewModel

internal suspend fun LiveDataScope<Result<Any?>>.resetThemeCache(model: ThemeCacheResetViewModel, forceClear: Boolean) = emit(
    ResetThemeCache(model.viewModelScope.coroutineContext,model.themeResetRepository,model.themeRepository,forceClear)()
)
