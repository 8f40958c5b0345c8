package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a confirm button and a message text under a ConstraintLayout root. getRoot returns the
 * root, never one of the children.
 */
public final class ButtonTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button confirmButton;
    public final TextView messageText;

    public ButtonTextBinding(ConstraintLayout rootView,
                             Button confirmButton,
                             TextView messageText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
