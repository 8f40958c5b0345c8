/*
 * Abstract data binding for the fragment_debug_tool_button layout. It holds a container layout,
 * two buttons and two toggle buttons, which a generated subclass supplies from its bindings array.
 * The static inflate method asks the data binding library to inflate the layout and build the
 * matching binding object, then casts that object to this type.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;
import android.view.ViewGroup;

public abstract class DebugSettingsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final LinearLayout containerLayout;

    public final Button firstButton;

    public final Button secondButton;

    public final ToggleButton firstToggle;

    public final ToggleButton secondToggle;

    static {
        DEFAULT_VALUE = 0;
    }

    public DebugSettingsBinding(Object _bindingComponent, View _root,
            LinearLayout containerLayout, Button firstButton, Button secondButton,
            ToggleButton firstToggle, ToggleButton secondToggle) {
        // The 0 is the count of observed local fields, so no observable value ever triggers a
        // rebind through this class.
        super(_bindingComponent, _root, 0);
        this.containerLayout = containerLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
    }

    public static DebugSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() supplies the app-wide default component. The cast
        // throws ClassCastException if the binding created for this layout is not a
        // DebugSettingsBinding.
        return (DebugSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_debug_tool_button, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
