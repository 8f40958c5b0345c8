/*
 * Switch listener tied to the fragment's view binding: each check change sets firstToggle's
 * enabled state from the new value.
 */
package app.obleza;

import android.widget.CompoundButton;

import com.jalnelia.mangolingo.fragments.main.DebugToolButtonFragment;

public final class EnabledToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final DebugToolButtonFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DebugToolButtonFragment debugToolButtonFragment = this.fragment;
        // Fails fast with an exception if the listener was built with a null fragment.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(debugToolButtonFragment, "this$0");
        // The plan toggle gets the inverse, so checking this switch greys it out.
        debugToolButtonFragment.getBinding().firstToggle.setEnabled(!isChecked);
    }

    public EnabledToggleListener(DebugToolButtonFragment debugToolButtonFragment) {
        this.fragment = debugToolButtonFragment;
    }
}
