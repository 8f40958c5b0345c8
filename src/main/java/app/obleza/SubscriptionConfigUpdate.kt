package app.obleza

import com.jalnelia.mangolingo.fragments.main.DebugToolButtonFragment
import billing.PlanSku

class SubscriptionConfigUpdate(
    private val fragment: DebugToolButtonFragment,
) {
    fun run() {
        // The plan toggle shows the plan the app settings select: checked for quarterly.
        fragment.binding.firstToggle.isChecked =
            fragment.debugTestViewModel.settings.selectYearlyPlan() == PlanSku.PRICING_QUARTERLY
    }
}
