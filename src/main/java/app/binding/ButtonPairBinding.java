/*
 * Holds two buttons and the LinearLayout that getRoot returns as the root. The caller supplies all
 * three views already found, and the constructor only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonPairBinding implements ViewBinding {

    public final Button firstButton;

    public final Button secondButton;

    public final LinearLayout rootLayout;

    public ButtonPairBinding(LinearLayout rootLayout, Button firstButton,
            Button secondButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
