/*
 * Closes the held AlertDialog on click, and the kind fixed at construction picks one of three
 * branches. Kind 0 dismisses the dialog, kind 1 cancels it, and any other kind dismisses it. Every
 * kind except 0 skips the call when the dialog is null.
 */
package app.lesson.coroutines;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.fragments.profile.level.LevelDescriptionFragment;

public final class DialogDismissClickListener implements View.OnClickListener {
    // Selects which dialog action this listener runs.
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // There is no null check on this branch, so a null dialog throws a
            // NullPointerException when clicked.
            case 0:
                AlertDialog alertDialog = this.dialog;
                alertDialog.dismiss();
                return;
            // This branch calls cancel rather than dismiss, so the dialog's cancel listener also
            // runs, if one is set, before the dialog is dismissed.
            case 1:
                Dialog dialog2 = this.dialog;
                if (dialog2 != null) {
                    dialog2.cancel();
                    return;
                }
                return;
            default:
                AlertDialog alertDialog2 = this.dialog;
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
