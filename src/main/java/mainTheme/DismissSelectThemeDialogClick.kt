/*
 * Closes the open select dialog on click and clears fragment.dialog, so no stale dialog reference
 * survives.
 */
package mainTheme

import android.view.View
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class DismissSelectThemeDialogClick(private val fragment: MainThemeListFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.dialog?.cancel()
        fragment.dialog = null
    }
}
