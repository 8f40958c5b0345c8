package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a submit button and its text input under one ConstraintLayout root. Each reference is
 * final and is set only by the constructor.
 */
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

    @Override
    public final View getRoot() {
        return rootView;
    }

}
