/*
 * Lets the home fragment's onBind be run by invoking this wrapper object.
 */
package app.home

import com.jalnelia.mangolingo.fragments.home.HomeFragment

class HomeBindCoroutine internal constructor(fragment: HomeFragment) {
    private val fragment: HomeFragment

    init {
        this.fragment = fragment
    }

    operator fun invoke() {
        fragment.onBind()
    }
}
