/*
 * Observes lesson LiveData for the activity, and the constructor's type decides how each emitted
 * value is read. Type 0 expects an Integer and switches the player overlay into replay and error
 * display. Type 1 expects a Boolean and launches the failed-login coroutine. Any other type
 * expects a LessonState and launches the finish coroutine, but only for a check-up test. Types 0
 * and 1 ignore null values and never look at the number or flag itself, only at whether one
 * arrived.
 */
package app.lesson.coroutines;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.viewmodels.lesson.checkup.CheckUpTestViewModel;

import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState;
import app.lesson.model.LessonViewModel;
import app.popup.PlayerPopupWindow;

public final class LessonLiveDataObserver implements androidx.lifecycle.Observer<Object> {
    public final int type;
    public final LessonActivity activity;
    public LessonLiveDataObserver(LessonActivity activity_,int type_) {
        type = type_;
        activity = activity_;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                        LessonActivity this$0 = activity;
                        // The cast assumes that this type observes an Integer source; any other
                        // value type throws ClassCastException.
                        Integer it = (Integer) o;

                        int companion = LessonActivity.companion;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                        if (it != null) {
                            it.intValue();
                            PlayerPopupWindow playerOverlay = this$0.playerOverlay;
                            // The overlay may not exist yet, so when it is null both the replay
                            // flag and the error view are left untouched.
                            if (playerOverlay != null){
                                playerOverlay.isReplayActive = true;
                            }
                            if (playerOverlay != null){
                                playerOverlay.setErrorVisible(true);
                            }
                        }
                    }
            break;
            case 1:{
                        LessonActivity this$0 = activity;
                        Boolean it = (Boolean) o;

                        int companion = LessonActivity.companion;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                        if (it != null) {
                            it.booleanValue();
                            // Any non-null Boolean, true or false, starts the same coroutine. The
                            // coroutine waits until the activity is at least STARTED.
                            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted(new FailedGoogleLogin(this$0,null));
                        }
                    }
            break;
             default: {
                LessonActivity this$0 = activity;
                // This branch has no null check, so a null state is handed to FinishHost as it is.
                LessonState lessonState = (LessonState) o;
                int companion = LessonActivity.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

                LessonViewModel nextLessonVm = this$0.lessonVm;
                if (nextLessonVm == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lessonVm");
                    throw null;
                }
                // Only a check-up test view model reacts to state changes here. Every other lesson
                // type ignores them.
                if (nextLessonVm instanceof CheckUpTestViewModel) {
                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted(new FinishHost(this$0, lessonState, null));
                }
            }
        }
    }
}
