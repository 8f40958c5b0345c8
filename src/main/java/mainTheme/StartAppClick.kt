package mainTheme

import analytics2.Analytics
import android.view.View
import androidx.lifecycle.liveData
import app.injection.ObserverRouter
import app.di.theme.SetNextThemeCoroutine
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class StartAppClick(private val fragment: MainThemeListFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        Analytics.logEventWithSuffix("start", "theme_app", 4)
        val themeViewModel = fragment.themeViewModel
        // Each click builds a new LiveData that requests theme 0; its coroutine runs while
        // observed by the view lifecycle.
        liveData(block = SetNextThemeCoroutine(themeViewModel, 0))
            .observe(fragment.viewLifecycleOwner, ObserverRouter(fragment, 16))
    }
}
