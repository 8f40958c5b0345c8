/*
 * Moves the home fragment's card holder back to page 0, and lets click dispatchers run that as a
 * suspend block on a scope.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import app.ui.CardPackPagerAdapter

class HomeScrollToTopCoroutine internal constructor(fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    /** The dispatchers' form (ViewClickDispatcher), launched in the fragment's scope. */
    constructor(fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment)

    /**
     * The scope is ignored, and the call finishes without suspending.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    private val fragment: HomeFragment

    init {
        this.fragment = fragment
    }

    operator fun invoke() {
        val adapter: RecyclerView.Adapter<*>? = fragment.binding.cardHolder.adapter
        // Unlike the polling classes, a missing or different adapter makes this a no-op.
        if (adapter is CardPackPagerAdapter) {
            fragment.moveTo(0, true)
        }
    }
}
