/*
 * Switch listener that writes the chosen plan into the debug view model's settings on every check
 * change.
 */
package app.obleza;

import android.widget.CompoundButton;

import billing.PlanSku;

import com.jalnelia.mangolingo.fragments.main.DebugToolButtonFragment;

public final class PricingToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final DebugToolButtonFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DebugToolButtonFragment debugToolButtonFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(debugToolButtonFragment, "this$0");
        // Two-way mapping: checked stores PRICING_QUARTERLY and unchecked stores PRICING_YEARLY,
        // so the setting always follows the switch's latest state.
        if (isChecked) {
            debugToolButtonFragment.getDebugTestViewModel().getSettings().setPlan(PlanSku.PRICING_QUARTERLY);
        } else {
            debugToolButtonFragment.getDebugTestViewModel().getSettings().setPlan(PlanSku.PRICING_YEARLY);
        }
    }

    public PricingToggleListener(DebugToolButtonFragment debugToolButtonFragment) {
        this.fragment = debugToolButtonFragment;
    }
}
