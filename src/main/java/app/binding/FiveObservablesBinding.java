package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

/**
 * Holds five f_2 references, each set once by the constructor. It declares no views or bound
 * variables besides these.
 */
public abstract class FiveObservablesBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final f_2 first;
    public final f_2 second;
    public final f_2 third;
    public final f_2 fourth;
    public final f_2 fifth;

    static {
        DEFAULT_VALUE = 0;
    }

    public FiveObservablesBinding(Object _bindingComponent, View _root,
                                  f_2 first, f_2 second,
                                  f_2 third, f_2 fourth, f_2 fifth) {
        super(_bindingComponent, _root, 0);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

}
