/*
 * Abstract data-binding base that keeps a reference to a Button inside the bound layout;
 * subclasses supply the binding behaviour.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final Button button;

    static {
        DEFAULT_VALUE = 0;
    }

    public ButtonBaseBinding(Object obj,
                             View rootView,
                             Button button) {
        // The 0 tells ViewDataBinding there are no observable fields to track.
        super(obj, rootView, 0);
        this.button = button;
    }
}
