/*
 * Data-binding base for a completion screen holding an action button, a Lottie animation and a
 * text. The constructor keeps all three and passes 0 observed fields to ViewDataBinding, and
 * LottieCompleteBindingImpl supplies the views from its mapped array.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieCompleteBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final LottieAnimationView completeAnimation;
    public final AppCompatTextView completeText;

    public LottieCompleteBinding(Object _bindingComponent, View _root,
                                 AppCompatButton actionButton,
                                 LottieAnimationView completeAnimation,
                                 AppCompatTextView completeText) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.completeAnimation = completeAnimation;
        this.completeText = completeText;
    }

}
