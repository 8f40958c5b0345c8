/*
 * Runs as a coroutine block: invoking it creates a ReviewPatternDetailDialog, sets the held bundle
 * as its arguments and shows it.
 */
package app.alvotro

import android.os.Bundle
import app.review.patterndetail.ReviewPatternDetailDialog
import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A recent pattern picked in AlvoTroFragment: opens its detail with the observer's bundle. */
class RecentPatternLaunchBlock(
    private val fragment: AlvoTroFragment,
    private val bundle: Bundle,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not read; the dialog goes into the fragment's child fragment manager under the
     * tag ReviewPatternDetailDialog.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ReviewPatternDetailDialog().apply { arguments = bundle }
            .show(fragment.childFragmentManager, "ReviewPatternDetailDialog")
    }
}
