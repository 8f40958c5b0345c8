/*
 * Runs one of three actions when a dialog is cancelled, chosen by the kind code given at
 * construction, with the stored target cast to the type that action needs. Kind 0 finishes through
 * a coroutine on the activity, kind 1 sends a back press to the host activity, and any other kind
 * starts observing a survey result. A kind paired with the wrong target type throws
 * ClassCastException on cancel.
 */
package app.observers;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import com.jalnelia.mangolingo.activities.DraleDorActivity;
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment;

import app.profile.fragments.FragmentObserver;

public final class DialogCancelHandler implements DialogInterface.OnCancelListener {
    /**
     * Picks the branch in onCancel: 0, 1, or any other value for the default branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DraleDorActivity draleDorActivity;
        switch (this.kind) {
            case 0:
                draleDorActivity = (DraleDorActivity) this.target;
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(draleDorActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> DraleDorFinishCoroutineKt.DraleDorFinishCoroutine(draleDorActivity, continuation));
                break;
            case 1:
                ComponentActivity activity = ((LanreRixFragment) this.target).getActivity();
                // getActivity is null once the fragment is detached, and then the cancel does
                // nothing.
                if (activity != null) {
                    activity.onBackPressed();
                    break;
                } else {
                    return;
                }
            default:
                SurveyDoneFragment this$0 = (SurveyDoneFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Each cancel adds another observer, bound to the view lifecycle so it stops when
                // the fragment's view is destroyed.
                this$0.getViewModel().getResultEvent().observe(this$0.getViewLifecycleOwner(), new FragmentObserver(this$0, 4));
                break;
        }
    }

    public DialogCancelHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
