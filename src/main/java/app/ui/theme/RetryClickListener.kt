/*
 * Click handler with the same effect as the reload listener: it calls the fragment's reload.
 */
package app.ui.theme

import android.view.View
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

internal class RetryClickListener(private val fragment: MainThemeInfoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.reload()
    }
}
