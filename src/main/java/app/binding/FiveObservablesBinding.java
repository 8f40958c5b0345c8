/*
 * Data-binding base for the lesson tooltip layout. inflate runs the library's inflater with the
 * default component and casts the result to this type, and the constructor receives the five stub
 * proxies from whatever builds the binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;
import android.view.ViewGroup;

/**
 * Holds five ViewStubProxy references, each set once by the constructor. It declares no views or bound
 * variables besides these.
 */
public abstract class FiveObservablesBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block below and read nowhere in this class.
     */
    public static final int DEFAULT_VALUE;
    public final ViewStubProxy first;
    public final ViewStubProxy second;
    public final ViewStubProxy third;
    public final ViewStubProxy fourth;
    public final ViewStubProxy fifth;

    static {
        DEFAULT_VALUE = 0;
    }

    public FiveObservablesBinding(Object _bindingComponent, View _root,
                                  ViewStubProxy first, ViewStubProxy second,
                                  ViewStubProxy third, ViewStubProxy fourth, ViewStubProxy fifth) {
        // The 0 is the count of observable fields this binding watches, so none are registered.
        super(_bindingComponent, _root, 0);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public static FiveObservablesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast throws ClassCastException if the binding the library creates for this layout is
        // not a FiveObservablesBinding. With attachToRoot true, the inflated view is added to
        // root.
        return (FiveObservablesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lesson_tool_tip, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
