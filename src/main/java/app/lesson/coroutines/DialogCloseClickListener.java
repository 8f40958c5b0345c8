/*
 * Closes an AlertDialog when a view is clicked, and the integer kind given at construction picks
 * the branch in onClick. Kind 0 dismisses the held dialog directly, while every other kind
 * dismisses it only when it is non-null.
 */
package app.lesson.coroutines;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment;

public final class DialogCloseClickListener implements View.OnClickListener {
    // Selects which dialog action this listener runs.
    public final int kind;
    public final AlertDialog dialog;

    public DialogCloseClickListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // There is no null check here, so kind 0 needs a non-null dialog or the click throws a
            // NullPointerException.
            case 0:
                AlertDialog alertDialog = this.dialog;
                alertDialog.dismiss();
                return;
            default:
                AlertDialog alertDialog2 = this.dialog;
                Object[] delegatedProperties = SignupFragment.bindingDelegates;
                // Kinds other than 0 accept a null dialog and then do nothing.
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
