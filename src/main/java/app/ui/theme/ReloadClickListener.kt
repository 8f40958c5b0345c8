/*
 * Click handler that asks the fragment to reload; the clicked view itself is not used.
 */
package app.ui.theme

import android.view.View
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

internal class ReloadClickListener(
    private val fragment: MainThemeInfoFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.reload()
    }
}
