package app.payment

import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The plan list's subscribe button: buys the cheapest listed plan (SubscribeListFragment.onSubscribeClick). */
class SubscribeListClickCoroutine(private val fragment: SubscribeListFragment) : suspend (CoroutineScope) -> Unit {
    /** The form the click dispatcher launches. */
    constructor(fragment: SubscribeListFragment, unused: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.onSubscribeClick(null)
    }
}
