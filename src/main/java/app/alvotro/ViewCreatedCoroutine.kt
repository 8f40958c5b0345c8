/*
 * Wraps afterReload as a suspend function taking a scope, so a launched coroutine reloads the
 * fragment only when the card pack flag is true. The continuation argument is not kept.
 */
package app.alvotro

import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun AlvoTroFragment.afterReload(pack: Boolean) {
    if (pack) {
        reload()
    }
}

/** The form FragmentObserver launches with the card pack's flag. */
class ViewCreatedCoroutine(
    private val pack: Boolean,
    private val fragment: AlvoTroFragment,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.afterReload(pack)
}
