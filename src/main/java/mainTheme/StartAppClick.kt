/*
 * Handles the confirm click of the select-theme dialog: it logs an event, asks
 * setNextThemeCoroutine to set theme 0 inside a liveData builder and observes the emitted Int on
 * the view lifecycle. A non-negative id shows the selected toast, and anything else launches
 * LoadSelectThemeDialogAd.
 */
package mainTheme

import analytics2.Analytics
import android.view.View
import androidx.lifecycle.liveData
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.launch
import app.di.theme.setNextThemeCoroutine
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class StartAppClick(private val fragment: MainThemeListFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        Analytics.logEventWithSuffix("start", "theme_app")
        val themeViewModel = fragment.themeViewModel
        // A new liveData is built on every click, so each click starts its own request with its
        // own observer.
        liveData<Int> { setNextThemeCoroutine(this, themeViewModel, 0) }
            .observe(fragment.viewLifecycleOwner) { themeId ->
                // A non-negative id is the theme now selected; -1 means the request failed.
                if (themeId >= 0) {
                    // This is skipped when the fragment has no context.
                    fragment.context?.let { Toast.makeText(it, R.string.inform_main_theme_selected, Toast.LENGTH_SHORT).show() }
                } else {
                    fragment.lifecycleScope.launch { LoadSelectThemeDialogAd(fragment)() }
                }
            }
    }
}
