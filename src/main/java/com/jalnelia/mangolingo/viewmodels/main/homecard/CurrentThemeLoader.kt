/*
 * Loads the current theme through the view model's themeHelper into the given LiveData; because it
 * sets value directly, load must run on the main thread.
 */
package com.jalnelia.mangolingo.viewmodels.main.homecard

import androidx.lifecycle.MutableLiveData
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme

class CurrentThemeLoader(
    private val liveData: MutableLiveData<MainTheme>,
    private val model: HomeCardViewModel
) {
    suspend fun load() {
        liveData.value = model.themeHelper.fetchCurrentTheme()
    }
}
