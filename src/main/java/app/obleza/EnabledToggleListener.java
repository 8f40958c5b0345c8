package app.obleza;

import android.widget.CompoundButton;

import com.jalnelia.mangolingo.fragments.main.DebugToolButtonFragment;

/**
 * Keeps the dependent toggle and its stored setting in step with this switch.
 */
public final class EnabledToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final DebugToolButtonFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DebugToolButtonFragment debugToolButtonFragment = this.fragment;
        kotlin.reflect.KProperty<Object>[] delegatedProperties = DebugToolButtonFragment.properties;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(debugToolButtonFragment, "this$0");
        // Both the view and the setting get the inverse, so checking this switch greys out the
        // dependent toggle and records it as disabled.
        debugToolButtonFragment.getBinding().dependentToggle.setEnabled(!isChecked);
        debugToolButtonFragment.getDebugTestViewModel().debugSettings.setDependentToggleEnabled(!isChecked);
    }

    public EnabledToggleListener(DebugToolButtonFragment debugToolButtonFragment) {
        this.fragment = debugToolButtonFragment;
    }
}
