/*
 * Data-binding base that holds one FragmentContainerView, navHostFragment. The constructor stores
 * it and passes 0 observed fields, since the layout binds no values.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class NavHostBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final FragmentContainerView navHostFragment;

    static {
        DEFAULT_VALUE = 0;
    }

    public NavHostBinding(Object _bindingComponent, View _root,
                          FragmentContainerView navHostFragment) {
        super(_bindingComponent, _root, 0);
        this.navHostFragment = navHostFragment;
    }

}
