package app.di.theme

import app.tabs.TabKey
import com.jalnelia.mangolingo.viewmodels.theme.ThemeMenuViewModel

class ThemeMenuCheckCoroutine(private val viewModel: ThemeMenuViewModel) {
    suspend fun run() {
        // Marks the theme tab as checked, so its badge clears.
        viewModel.visitHistoryStore.setChecked(TabKey.ThemeTab)
    }
}
