/*
 * Abstract data-binding type for the learning-record layout that exposes four value TextViews.
 * inflate creates the concrete binding through the data-binding framework, which picks the
 * subclass registered for that layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;
import android.view.ViewGroup;

public abstract class LearningRecordBinding extends ViewDataBinding {
    public static final int
            DEFAULT_VALUE;
    @NonNull
    public final TextView
            clipsValue;
    @NonNull
    public final AppCompatTextView
            elapsedTimeValue;
    @NonNull
    public final TextView
            exercisesValue,
            wordsValue;

    static {
        DEFAULT_VALUE = 0;
    }

    public LearningRecordBinding(Object obj,
                                 View rootView,
                                 TextView clipsValue,
                                 AppCompatTextView elapsedTimeValue,
                                 TextView exercisesValue,
                                 TextView wordsValue) {
        // The 0 means no observable fields are tracked by this base.
        super(obj, rootView, 0);
        this.clipsValue = clipsValue;
        this.elapsedTimeValue = elapsedTimeValue;
        this.exercisesValue = exercisesValue;
        this.wordsValue = wordsValue;
    }

    /**
     * attachToRoot follows LayoutInflater: when true, the inflated view is added to root at once.
     */
    public static LearningRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil.setDefaultComponent stored, possibly
        // null. The cast holds only if the framework maps fragment_review_learning_record to a
        // subclass of this type, and throws ClassCastException otherwise.
        return (LearningRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_review_learning_record, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
