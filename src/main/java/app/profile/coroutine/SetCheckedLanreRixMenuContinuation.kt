package app.profile.coroutine

import app.tabs.TabKey.LanreRixTab
import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel

suspend fun LibraryMenuViewModel.setCheckedLanreRixMenuContinuation(){
    // Marks the study-note tab as checked; this function returns nothing.
    visitAdapter.setChecked(LanreRixTab)
}
