/*
 * Configures a navigation call: each of the four animations comes from animConfig when present,
 * otherwise from a fixed default, and popUpTo is applied only when animConfig is given.
 */
package app.util

import androidx.navigation.NavOptions
import com.jalnelia.mangolingo.R

class NavOptionsBuilder(
    private val animConfig: NavOptions? = null,
) : (androidx.navigation.NavOptionsBuilder) -> Unit {

    override fun invoke(nob: androidx.navigation.NavOptionsBuilder) {
        nob.anim {
            enter = animConfig?.enterAnim ?: R.anim.slide_in_left
            exit = animConfig?.exitAnim ?: R.anim.pin
            popEnter = animConfig?.popEnterAnim ?: -1
            popExit = animConfig?.popExitAnim ?: R.anim.slide_out_right
        }

        animConfig?.let {
            nob.popUpTo(it.popUpToId)
        }
    }
}
