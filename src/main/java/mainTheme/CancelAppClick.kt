package mainTheme

import analytics2.Analytics
import android.view.View
import androidx.lifecycle.liveData
import app.injection.ViewModelCaseObserver
import app.di.theme.CancelNextThemeCoroutine
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class CancelAppClick(private val fragment: MainThemeListFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        Analytics.logEventWithSuffix("cancel", "theme_app", 4)
        val themeViewModel = fragment.themeViewModel
        // A new LiveData is built on each click, and its coroutine starts once observed;
        // observation ends with the view.
        liveData(block = CancelNextThemeCoroutine(themeViewModel))
            .observe(fragment.viewLifecycleOwner, ViewModelCaseObserver(fragment, 16))
    }
}
