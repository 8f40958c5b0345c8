/*
 * Only a true dialog result starts the fragment's certification observation; a false result is
 * ignored.
 */
package app.ui.theme

import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

class DialogResultListener(
    private val fragment: MainThemeInfoFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) fragment.observeCertification()
    }
}
