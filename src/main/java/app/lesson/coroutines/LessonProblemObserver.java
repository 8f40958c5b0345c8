/*
 * Observes problem and player LiveData for the lesson activity, and the constructor's type selects
 * how each value is read and acted on. Types 0 to 2 take Boolean flags and drive the player
 * overlay's replay, completion and visibility. Types 3 to 5 start lesson-scoped coroutines for a
 * problem, a stop event or a user problem result. The default type receives a Result carrying
 * fetched problems, appends them to the problem view model, filters them and advances to the next
 * problem. All overlay work is skipped while the activity's overlay is null.
 */
package app.lesson.coroutines;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;

import java.util.ArrayList;
import java.util.Collection;

import app.popup.PlayerPopupWindow;
import app.popup.PlayerTask;
import app.problem2.ProblemViewModel;
import app.problem2.ProblemWordLengthFilter;

public final class LessonProblemObserver implements androidx.lifecycle.Observer<Object> {
    public final int type;
    public final LessonActivity activity;
    public LessonProblemObserver(LessonActivity activity_,int type_) {
        type = type_;
        activity = activity_;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                    LessonActivity this$0 = activity;
                    // Only whether a value arrived matters here, so false disables replay just as
                    // true does.
                    Boolean isPlay = (Boolean) o;
                    int companion = LessonActivity.companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    if (isPlay != null) {
                        isPlay.booleanValue();
                        PlayerPopupWindow playerOverlay = this$0.playerOverlay;
                        if (playerOverlay != null){
                            playerOverlay.setReplayEnabled(false);
                            // The task goes onto the container's message queue and runs after the
                            // current UI work, not inside this observer callback.
                            playerOverlay.binding.container.post(new PlayerTask(playerOverlay,1));
                        }
                    }
                }
                break;
            case 1: {
                        LessonActivity this$0 = activity;
                        Boolean it = (Boolean) o;

                        int companion = LessonActivity.companion;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

                        // areEqual counts null as false, so a null emission clears isCompleted
                        // instead of being skipped. For example, TRUE sets isCompleted, posts a
                        // refresh and shows the error view; FALSE or null only sets isCompleted to
                        // false.
                        boolean show  = kotlin.jvm.internal.Intrinsics.areEqual(it, Boolean.TRUE);
                        PlayerPopupWindow playerOverlay = this$0.playerOverlay;
                        if (playerOverlay != null) {
                            playerOverlay.isCompleted = show;
                            if (show) {
                                playerOverlay.postRefresh();
                            }
                        }
                        if (show) {
                            // The overlay field is read again here, and the error view is shown
                            // only if it exists.
                            PlayerPopupWindow playerOverlay2 = this$0.playerOverlay;
                            if (playerOverlay2 != null){
                                playerOverlay2.setErrorVisible(true);
                            }
                        }
                    }
                    break;
             case 2:{
                        LessonActivity this$0 = activity;
                        Boolean it = (Boolean)o;

                        int companion = LessonActivity.companion;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

                        if (it != null) {
                            it.booleanValue();
                            PlayerPopupWindow playerOverlay = this$0.playerOverlay;
                            if (playerOverlay != null) {
                                // The Boolean passes straight through: TRUE shows the overlay root
                                // and FALSE hides it.
                                playerOverlay.setRootVisible(it);
                            }
                        }
                 }
                break;
            case  3: {
                        LessonActivity this$0 = activity;
                        ProblemInfo p1 = (ProblemInfo) o;
                        int companion = LessonActivity.companion;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                        if (p1 != null) {
                            final ProblemInfo problem = p1;
                            // A null problem starts nothing. Otherwise the video coroutine
                            // receives the problem and waits until the activity is STARTED.
                            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted(new PlayVideoWithProblem(this$0,problem,null));
                        }
                    }
                    break;
            case  4: {
                LessonActivity this$0 = activity;
                Boolean showObservationCompleted = (Boolean) o;
                int companion = LessonActivity.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (showObservationCompleted != null) {
                    showObservationCompleted.booleanValue();
                    // Any non-null flag, true or false, starts the stop coroutine.
                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted(new PlayerStopObserverCoroutine(this$0,null));
                }
            }
            break;
            case  5: {
                LessonActivity this$0 = activity;
                kotlin.Result p1 = (kotlin.Result)o;
                int companion = LessonActivity.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // There is no null or failure check here, so the raw Result, failure included,
                // goes to the coroutine to interpret.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted(new UserProblemResultCoroutine(p1,this$0,null));
            }
            break;
            default: {
                LessonActivity this_apply = activity;
                kotlin.Result it = (kotlin.Result) o;
                int companion = LessonActivity.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "this$0");

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                // `a` holds either an kotlin.Result.Failure instance, which is ignored, or an ArrayList of
                // problems. Any other type throws ClassCastException.
                Object unbox = app.util.ResultUtilKt.getOrNull(it);
                Collection list;
                if (!(unbox instanceof kotlin.Result.Failure))
                    list = (ArrayList) unbox;
                else
                    list = null;

                if (list != null) {
                    // Work goes on only for a non-empty list. An empty result leaves the progress
                    // dialog open and the problem list unchanged.
                    if ( !(unbox instanceof kotlin.Result.Failure) && !list.isEmpty()) {

                        // The progress dialog closes only once problems have actually arrived.
                        androidx.appcompat.app.AppCompatDialog progressDialog = this_apply.progressDialog;
                        if (progressDialog != null)
                            progressDialog.dismiss();

                        ProblemViewModel problemViewModel = this_apply.problemVm;
                        if ( problemViewModel != null) {
                            // New problems are added after those already held; they do not replace
                            // them.
                            problemViewModel.problems.addAll(list);
                        }
                        else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("problemVm");
                            throw null;
                        }

                        // The filter runs over the whole combined list after appending, so
                        // problems that were already held are checked again too. It runs before
                        // nextProblem is called.
                        kotlin.collections.CollectionsKt.removeAll(problemViewModel.problems,ProblemWordLengthFilter.INSTANCE);

                        // problemVm is read again before advancing, and the same uninitialised
                        // check applies.
                        ProblemViewModel newVm = this_apply.problemVm;
                        if ( newVm != null)
                            newVm.nextProblem();
                        else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("problemVm");
                            throw null;
                        }
                    }
                }
            }
        }
    }
}
