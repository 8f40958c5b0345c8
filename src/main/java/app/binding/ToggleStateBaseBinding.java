package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the practice board binding: an off and an on icon for each of three steps, and a label.
 * The subclass shows the icons for the current step and the label in executeBindings.
 */
public abstract class ToggleStateBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @Nullable
    public String label;

    public int step;

    @NonNull
    public final ImageView stepOneOff;

    @NonNull
    public final ImageView stepOneOn;

    @NonNull
    public final ImageView stepTwoOff;

    @NonNull
    public final ImageView stepTwoOn;

    @NonNull
    public final ImageView stepThreeOff;

    @NonNull
    public final ImageView stepThreeOn;

    @NonNull
    public final TextView labelView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ToggleStateBaseBinding(Object obj, View rootView,
                                  ImageView stepOneOff, ImageView stepOneOn,
                                  ImageView stepTwoOff, ImageView stepTwoOn,
                                  ImageView stepThreeOff, ImageView stepThreeOn,
                                  TextView labelView) {
        super(obj, rootView, 0);
        this.stepOneOff = stepOneOff;
        this.stepOneOn = stepOneOn;
        this.stepTwoOff = stepTwoOff;
        this.stepTwoOn = stepTwoOn;
        this.stepThreeOff = stepThreeOff;
        this.stepThreeOn = stepThreeOn;
        this.labelView = labelView;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setStep(int step);
}
