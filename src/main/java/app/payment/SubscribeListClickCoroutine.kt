package app.payment

import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment
import kotlinx.coroutines.CoroutineScope

/** The plan list's subscribe button: buys the cheapest listed plan (SubscribeListFragment.onSubscribeClick). */
class SubscribeListClickCoroutine(private val fragment: SubscribeListFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.onSubscribeClick(null)
    }
}
