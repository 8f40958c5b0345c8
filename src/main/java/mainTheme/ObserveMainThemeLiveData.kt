package mainTheme

import com.jalnelia.mangolingo.data.viewtype.theme.main.MainThemeViewType
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class ObserveMainThemeLiveData(private val fragment: MainThemeListFragment) {

    suspend operator fun invoke() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        fragment.themeViewModel.themeState.observe(fragment.viewLifecycleOwner) {
            // A list that arrives before the adapter exists is dropped, not queued.
            fragment.adapter?.submitList(it.filterIsInstance<MainThemeViewType>())
        }
    }
}
