package app.obleza

import com.jalnelia.mangolingo.fragments.main.DebugToolButtonFragment
import app.data.PlanSku

class SubscriptionConfigUpdate(
    private val fragment: DebugToolButtonFragment,
) {
    fun run() {
        // Yearly is on when the plan switch is unchecked. Monthly can be toggled only while yearly
        // is off.
        val isYearlySwitchChecked = !fragment.binding.planSwitch.isChecked
        with(fragment.viewModel) {
            yearlySwitch.isChecked = isYearlySwitchChecked
            monthlySwitch.isEnabled = !isYearlySwitchChecked
            // Monthly is checked only when the selected plan is quarterly.
            monthlySwitch.isChecked =
                fragment.binding.planSwitch.selectedPlan() == PlanSku.PRICING_QUARTERLY
        }
    }
}
