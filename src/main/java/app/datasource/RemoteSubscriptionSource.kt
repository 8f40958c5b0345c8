/*
 * Serves subscription plans and the intro flag straight from remote config; reset, setObserver and
 * release do nothing, so this source keeps no state of its own.
 */
package app.datasource

import billing.PlanSku
import com.jalnelia.mangolingo.db.IndexedProductId
import com.jalnelia.mangolingo.prefs.RemoteConfig

class RemoteSubscriptionSource(
    private val remoteConfig: RemoteConfig
) : SubscriptionSource {
    override fun shouldShowIntroduction(): Boolean {
        return remoteConfig.shouldShowSubscriptionPlanIntroduction()
    }

    override fun reset() = Unit

    override fun getSubscriptionPlans(): List<IndexedProductId> {
        // A missing remote value yields an empty plan list, never null.
        return remoteConfig.getSubscriptionPlanWithSortIndex() ?: emptyList()
    }

    override fun setObserver(planSku: PlanSku) = Unit

    override fun release() = Unit
}
