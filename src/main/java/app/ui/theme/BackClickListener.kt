/*
 * Click handler that, on any click, launches a coroutine in the fragment's lifecycle scope which
 * asks the host activity to go back.
 */
package app.ui.theme

import android.view.View
import app.support.LifecycleScopes
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment
import kotlinx.coroutines.launch

internal class BackClickListener(
    private val fragment: MainThemeInfoFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        LifecycleScopes.lifecycleScope(fragment).launch {
            backPressCoroutine(fragment)
        }
    }
}
