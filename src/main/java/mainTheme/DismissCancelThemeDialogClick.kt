/*
 * On click, cancels the fragment's current dialog and nulls the reference, so later show actions
 * find nothing stale to dismiss.
 */
package mainTheme

import android.view.View
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class DismissCancelThemeDialogClick(private val fragment: MainThemeListFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.dialog?.cancel()
        fragment.dialog = null
    }
}
