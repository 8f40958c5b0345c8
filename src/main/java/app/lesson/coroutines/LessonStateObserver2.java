/*
 * Observes player and lesson LiveData for the activity, with the constructor's type choosing the
 * branch. Type 0 turns player states into readiness, replay and back-button flags. Types 1 to 3
 * and the default launch lifecycle-scoped work: speaking text, forwarding a practice state,
 * handling a practice result and navigating on a lesson state. Every launch uses
 * launchWhenStarted, so nothing runs until the activity is at least STARTED.
 */
package app.lesson.coroutines;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;

import app.popup.PlayerPopupWindow;
import app.ui.effects.PlayerState;
import practice.viewmodel.PracticeDoneState;
import practice.viewmodel.PracticeViewModel;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonViewModel;
import app.problem2.ProblemViewModel;

public final class LessonStateObserver2 implements androidx.lifecycle.Observer<Object> {
    public final int type;
    public final LessonActivity activity;
    public LessonStateObserver2(LessonActivity activity_,int type_) {
        type = type_;
        activity = activity_;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                LessonActivity this$0 = activity;
                PlayerState _state = (PlayerState)o;
                // ENDED is held in a local because several of the checks below compare against it.
                PlayerState ended  = PlayerState.ENDED;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (_state != null) {
                    // CUED and ENDED both mark the player ready, but only ENDED also turns replay
                    // back on. For example, CUED sets isPlayerReady; ENDED sets isPlayerReady,
                    // enables replay and enables back.
                    if (_state == PlayerState.CUED || _state == ended) {
                        ProblemViewModel problemViewModel = this$0.problemVm;
                        // With no problem view model the callback returns early, which also skips
                        // the back-button update below, even for ENDED.
                        if (problemViewModel == null){
                            return;
                        }
                        problemViewModel.isPlayerReady = true;
                        if (_state == ended){
                            PlayerPopupWindow playerOverlay = this$0.playerOverlay;
                            if(playerOverlay != null){
                                playerOverlay.setReplayEnabled(true);
                            }
                        }
                    }
                    // PAUSED enables back but does not mark the player ready.
                    if (_state == ended || _state == PlayerState.PAUSED) {
                        this$0.isBackEnabled = true;
                    }
                }
            }
            break;
            case 1: {
                // The value is cast to String and passed to SpeakTextAction. The block returns
                // Unit as soon as run() returns.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted((scope, continuation) -> { new SpeakTextAction((String) o, activity).run(); return kotlin.Unit.INSTANCE; });
            }
            break;
            case 2: {
                LessonActivity this$0  = activity;
                LessonState state = (LessonState)o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                LessonViewModel nextLessonVm = this$0.lessonVm;
                if (nextLessonVm == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lessonVm");
                    throw null;
                }
                // Only a practice lesson passes the state on to the practice observer; other
                // lesson types ignore it.
                if (nextLessonVm instanceof PracticeViewModel) {
                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted((scope, continuation) -> PracticeStateObserverKt.practiceStateObserver(this$0, state, continuation));
                }
            }
            break;
            case 3: {
                LessonActivity this$0 = activity;
                PracticeDoneState doneState = (PracticeDoneState) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The done state is passed on without a null check.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted((scope, continuation) -> PracticeInfoCoroutineKt.PracticeInfoCoroutine(doneState, this$0, continuation));
                } break;
            default:{
                LessonActivity this$0  = activity;
                LessonState it = (LessonState)o;
                // A null state starts no navigation.
                if (it != null) {
                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted((scope, continuation) -> NavigateLessonContinuationKt.navigateLessonContinuation(this$0, it, continuation));
                    }
            }
        }
    }
}
