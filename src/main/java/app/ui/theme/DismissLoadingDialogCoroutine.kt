/*
 * Suspend function object that, run in a coroutine scope, dismisses the fragment's dialog if one
 * exists.
 */
package app.ui.theme

import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment
import kotlinx.coroutines.CoroutineScope

class DismissLoadingDialogCoroutine(private val fragment: MainThemeInfoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.dialog?.dismiss()
    }
}
