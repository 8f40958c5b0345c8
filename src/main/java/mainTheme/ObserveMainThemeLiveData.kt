package mainTheme

import app.profile.fragments.FragmentObserver
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class ObserveMainThemeLiveData(private val fragment: MainThemeListFragment) {

    suspend operator fun invoke() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        fragment.themeViewModel.themeState.observe(fragment.viewLifecycleOwner, FragmentObserver(fragment, 7))
    }
}
