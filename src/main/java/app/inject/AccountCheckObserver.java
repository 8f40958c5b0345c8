/*
 * Reacts to an account lookup result for the survey-done screen. A result whose exceptionOrNull is
 * an AccountExistsState or AccountPendingState logs a 'not_yet' member event and runs SignUpAction
 * in the fragment's lifecycle scope with the stored token, nickname and email. A successful result
 * logs 'already' and dismisses the fragment's loadingDialog. When a context is available, it then
 * shows an already-user dialog, which becomes the new loadingDialog.
 */
package app.inject;

import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment;

import analytics2.Analytics;
import app.observers.DialogCancelHandler;
import app.ui.ClickActionListener;
import app.user.AccountExistsState;
import app.user.AccountPendingState;

/**
 * Reacts to the account check. AccountExistsState or AccountPendingState starts sign-up; any other
 * state shows the already-user dialog unless the result is a failure.
 */
public final class AccountCheckObserver implements Observer {
    public final SurveyDoneFragment fragment;

    /**
     * Token, nickname and email are only passed to SignUpAction; the dialog path never reads them.
     */
    public final String token;

    public final String nickname;

    public final String email;

    public AccountCheckObserver(SurveyDoneFragment fragment, String token, String nickname, String email) {
        this.fragment = fragment;
        this.token = token;
        this.nickname = nickname;
        this.email = email;
    }

    /**
     * A null value does nothing; any other value must be a kotlin.Result or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onChanged(Object value) {
        SurveyDoneFragment doneFragment = this.fragment;
        String token = this.token;
        String nickname = this.nickname;
        String email = this.email;
        kotlin.Result result = (kotlin.Result) value;
        if (result != null) {
            if (!(app.util.ResultUtilKt.exceptionOrNull(result) instanceof AccountExistsState) && !(app.util.ResultUtilKt.exceptionOrNull(result) instanceof AccountPendingState)) {
                // When the result is a failure, nothing is logged or shown.
                if (!(app.util.ResultUtilKt.isFailure(result))) {
                    Analytics.INSTANCE.logEventWithSuffix("member", "already");
                    LaunchDoneAction continueAction = new LaunchDoneAction(doneFragment);
                    // The old dialog is dismissed and the slot cleared even when no context is
                    // available below, so the screen can end up with no dialog at all.
                    android.app.Dialog previousDialog = doneFragment.loadingDialog;
                    if (previousDialog != null) {
                        previousDialog.dismiss();
                        doneFragment.loadingDialog = null;
                    }

                    Context context = doneFragment.getContext();
                    if (context != null) {
                        AlreadyUserDialogHolder dialogHolder = new AlreadyUserDialogHolder(context);
                        SurveyDoneClickHandler cancelAction = new SurveyDoneClickHandler(doneFragment);
                        dialogHolder.getBinding().cancelButton.setOnClickListener(new ClickActionListener(cancelAction, 15));
                        DismissDialogClickListener confirmAction = new DismissDialogClickListener(continueAction, doneFragment);
                        // Confirm runs LaunchDoneAction through a DismissDialogClickListener that
                        // also receives the fragment, while cancel goes to SurveyDoneClickHandler.
                        dialogHolder.getBinding().confirmButton.setOnClickListener(new ClickActionListener(confirmAction, 11));
                        AlertDialog dialog = dialogHolder.getDialogBuilder()
                                .setView(dialogHolder.getBinding().root).create();
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // Colour 0 has zero alpha, so the window background is transparent and
                            // only the layout's own background shows.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }

                        String description = dialogHolder.getBinding().root.getContext()
                                .getString(R.string.already_user_check_dialog_description);
                        String warning = dialogHolder.getBinding().root.getContext()
                                .getString(R.string.already_user_check_dialog_description_warning);
                        // colour the warning part inside the description
                        int start = description.indexOf(warning);
                        // The description must contain the warning text: if indexOf returns -1,
                        // start is negative and setSpan throws. Example: a 7-character warning
                        // found at index 20 gives the span 20 to 27, end exclusive.
                        int end = warning.length() + start;
                        SpannableStringBuilder builder = new SpannableStringBuilder(description);
                        TextView descriptionText = dialogHolder.getBinding().descriptionText;
                        int color = dialogHolder.getBinding().root.getContext().getResources().getColor(R.color.dark_80, null);
                        builder.setSpan(new ForegroundColorSpan(color), start, end, 33);
                        descriptionText.setText(builder);
                        dialog.setOnCancelListener(new DialogCancelHandler(doneFragment, 2));
                        // Stored before show so that the next result handled here can dismiss this
                        // dialog.
                        doneFragment.loadingDialog = dialog;
                        dialog.show();
                    }
                }
            } else {
                Analytics.INSTANCE.logEventWithSuffix("member", "not_yet");
                // The coroutine belongs to the fragment's lifecycle scope and is cancelled with
                // it; the block returns Unit once invokeSuspend returns.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(doneFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, continuation) -> {
                    new SignUpAction(doneFragment, token, nickname, email).invokeSuspend();
                    return Unit.INSTANCE;
                });
            }
        }

    }
}
