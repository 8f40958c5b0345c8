/*
 * Wraps the promo-code layout's ConstraintLayout root, submit button and text input; inflate
 * builds it from the layout, and getRoot returns the root for display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.jalnelia.mangolingo.R;

public final class ButtonEditTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button submitButton;
    public final EditText inputText;

    public ButtonEditTextBinding(ConstraintLayout rootView,
                                 Button submitButton,
                                 EditText inputText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputText = inputText;
    }

    /** The promo-code sheet's layout (PromoCodeDialogFragment). */
    public static ButtonEditTextBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_promo_code_dialog, null, false);
        // findViewById returns null for an ID the layout lacks, so such a view leaves its field
        // null instead of failing here. The root must be a ConstraintLayout or the cast throws.
        return new ButtonEditTextBinding((ConstraintLayout) root, root.findViewById(R.id.submit_button), root.findViewById(R.id.input_text));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
