/*
 * A plain holder for the real-name dialog's views. The constructor stores the four views it
 * receives, and getRoot returns the root LinearLayout. The NonNull marks state what callers must
 * pass; the constructor itself does not check them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * The real-name confirm dialog (layout dialog_set_real_name). RealNameDialogHolder looks up each
 * view and builds it.
 */
public final class DialogComponent implements ViewBinding {
    @NonNull
    public final LinearLayout dialogRoot;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView realNameText;

    public DialogComponent(
        @NonNull LinearLayout dialogRoot,
        @NonNull Button cancelButton,
        @NonNull Button confirmButton,
        @NonNull TextView realNameText
    ) {
        this.dialogRoot = dialogRoot;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.realNameText = realNameText;
    }

    /**
     * Returns dialogRoot, typed as View to meet the ViewBinding contract.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return dialogRoot;
    }
}
