/*
 * Handles the confirm click of the cancel-theme dialog: it logs an event, runs
 * cancelNextThemeCoroutine inside a liveData builder and observes what it emits on the fragment's
 * view lifecycle. A failed Result launches LoadCancelThemeDialogAd, and any other result shows the
 * cancelled toast.
 */
package mainTheme

import analytics2.Analytics
import android.view.View
import androidx.lifecycle.liveData
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.launch
import app.di.theme.cancelNextThemeCoroutine
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class CancelAppClick(private val fragment: MainThemeListFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        Analytics.logEventWithSuffix("cancel", "theme_app")
        val themeViewModel = fragment.themeViewModel
        // The observer is bound to viewLifecycleOwner, so it stops receiving once the fragment's
        // view is destroyed.
        liveData<Any> { cancelNextThemeCoroutine(this, themeViewModel) }
            .observe(fragment.viewLifecycleOwner) { result ->
                if ((result as Result<*>).isFailure) {
                    fragment.lifecycleScope.launch { LoadCancelThemeDialogAd(fragment)() }
                } else {
                    // With no context, meaning the fragment is detached, no toast is shown.
                    fragment.context?.let { Toast.makeText(it, R.string.inform_main_theme_cancelled, Toast.LENGTH_SHORT).show() }
                }
            }
    }
}
