package app.alvotro

import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment

/**
 * Reloads only when pack is true. False does nothing.
 */
fun AlvoTroFragment.afterReload(pack: Boolean) {
    if (pack) {
        reload()
    }
}
