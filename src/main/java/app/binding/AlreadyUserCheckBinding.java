/*
 * Holds four views passed in whole by the constructor. Nothing here inflates, finds or checks
 * them, so keeping them non-null is left to the caller. getRoot returns the LinearLayout given as
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The views of R.layout.dialog_already_user_check (AlreadyUserDialogHolder looks them up). */
public final class AlreadyUserCheckBinding implements ViewBinding {

    public final LinearLayout root;

    public final Button cancelButton;

    public final Button confirmButton;

    public final TextView descriptionText;

    public AlreadyUserCheckBinding(LinearLayout root, Button cancelButton, Button confirmButton,
                                   TextView descriptionText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.descriptionText = descriptionText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
