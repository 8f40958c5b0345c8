/*
 * Abstract data binding holding two circular progress bars and two labels for the review score
 * layout. Its static inflate method lets the data binding library build the concrete binding, then
 * casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class ProgressRingBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final CircularProgressBar firstProgress;

    public final CircularProgressBar secondProgress;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProgressRingBinding(Object _bindingComponent, View _root,
            CircularProgressBar firstProgress, CircularProgressBar secondProgress,
            TextView firstLabel, TextView secondLabel) {
        // Zero observed local fields, so nothing in this class triggers a rebind on its own.
        super(_bindingComponent, _root, 0);
        // The constructor takes the progress bars before the labels, an order that differs from
        // the field declarations, so callers must pass arguments in parameter order.
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
    }

    // Inflates fragment_review_score, whose binding is FragmentReviewScoreBinding.
    public static ProgressRingBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return (ProgressRingBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_review_score, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
