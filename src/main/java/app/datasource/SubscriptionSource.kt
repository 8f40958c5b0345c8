/*
 * Where subscription plans and the intro-screen flag come from, plus lifecycle hooks.
 */
package app.datasource

import billing.PlanSku
import com.jalnelia.mangolingo.db.IndexedProductId

interface SubscriptionSource {
    fun shouldShowIntroduction(): Boolean
    fun reset()
    fun getSubscriptionPlans(): List<IndexedProductId>
    fun setObserver(planSku: PlanSku)
    fun release()
}
