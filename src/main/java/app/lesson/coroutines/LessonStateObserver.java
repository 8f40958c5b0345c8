/*
 * Handles six kinds of lesson-screen values for the activity, and the kind picks which one. Kinds
 * 0, 3 and 4 pass their value to a coroutine in the activity's lifecycle scope: example video
 * playback, the loading dialog and the listening state. Kinds 1 and 2 change the player overlay's
 * touch handling and restart it. Any other kind reads a Boolean answer result and gives sound,
 * colour and vibration feedback. The isTopic flag picks topic sounds over the others in both
 * answer branches.
 */
package app.lesson.coroutines;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;

import androidx.lifecycle.Observer;

import app.model.SpeechState;
import app.popup.PlayerPopupWindow;
import app.support.LifecycleScopes;
import app.ui.common.VibrationHelper;
import app.ui.effects.PlaySoundCoroutine;

import app.binding.LessonBinding;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType;


import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonViewModel;

public final class LessonStateObserver implements Observer<Object> {
    // Selects which of the activity's observed values this observer handles.
    public final int kind;
    public final LessonActivity activity;

    @Override
    public final void onChanged(Object obj) {
        boolean isTopic = false;
        LessonActivity lessonActivity = this.activity;
        switch (this.kind) {
            case 0:
                PatternExampleInfo patternExampleInfo = (PatternExampleInfo) obj;
                int exampleRequestCode = LessonActivity.REQUEST_CODE;
                // A null example is ignored.
                if (patternExampleInfo != null) {
                    LifecycleScopes.launch(LifecycleScopes.lifecycleScope(lessonActivity), new PlayVideoWithExample(lessonActivity, patternExampleInfo, null));
                    return;
                }
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                int touchRequestCode = LessonActivity.REQUEST_CODE;
                if (bool != null) {
                    // True puts back the overlay's own touchListener. False swaps in a listener
                    // that stops it from receiving touches until a true value arrives. Null
                    // changes nothing.
                    if (bool.booleanValue()) {
                        PlayerPopupWindow playerPopupWindow = lessonActivity.playerOverlay;
                        if (playerPopupWindow != null) {
                            playerPopupWindow.binding.touchArea.setOnTouchListener(playerPopupWindow.touchListener);
                            return;
                        }
                        return;
                    }
                    PlayerPopupWindow playerPopupWindow2 = lessonActivity.playerOverlay;
                    if (playerPopupWindow2 != null) {
                        // Consumes every touch on the player area.
                        playerPopupWindow2.binding.touchArea.setOnTouchListener((view, event) -> true);
                    }
                }
                return;
            case 2:
                Boolean bool2 = (Boolean) obj;
                int restartRequestCode = LessonActivity.REQUEST_CODE;
                if (bool2 != null) {
                    // Any non-null value, true or false, restarts playback first and then hides
                    // the overlay root.
                    bool2.booleanValue();
                    PlayerPopupWindow playerPopupWindow3 = lessonActivity.playerOverlay;
                    if (playerPopupWindow3 != null) {
                        playerPopupWindow3.restartPlayback();
                    }
                    PlayerPopupWindow playerPopupWindow4 = lessonActivity.playerOverlay;
                    if (playerPopupWindow4 != null) {
                        playerPopupWindow4.setRootVisible(false);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                Boolean bool3 = (Boolean) obj;
                int loadingRequestCode = LessonActivity.REQUEST_CODE;
                // Unlike kinds 0 to 2, null is not filtered out here, and the value reaches the
                // coroutine as it is.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(lessonActivity), new LoadingDialogContinuation(bool3, lessonActivity, null));
                return;
            case 4:
                SpeechState speechState = (SpeechState) obj;
                int speechRequestCode = LessonActivity.REQUEST_CODE;
                // The SpeechState is passed on without a null check, the same as kind 3.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(lessonActivity), new ListeningStateCoroutine(speechState, lessonActivity, null));
                return;
            default:
                Boolean bool4 = (Boolean) obj;
                int answerRequestCode = LessonActivity.REQUEST_CODE;
                // areEqual lets a null value fall through to the last else, which does nothing.
                if (Intrinsics.areEqual(bool4, Boolean.TRUE)) {
                    LessonViewModel lessonViewModel = lessonActivity.lessonVm;
                    // A null lessonVm throws UninitializedPropertyAccessException naming lessonVm,
                    // before any sound plays.
                    if (lessonViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lessonVm");
                        throw null;
                    }
                    LessonType lessonType = lessonViewModel.getLessonType();
                    // Topic lessons play the question chime, and all other lesson types play the
                    // marimba done sound.
                    if (lessonType instanceof LessonType.Topic) {
                        isTopic = true;
                    }
                    if (isTopic) {
                        kotlinx.coroutines.BuildersKt.launch(LifecycleScopes.lifecycleScope(lessonActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaySoundCoroutine(lessonActivity, R.raw.chime_clickbell_question, null));
                        return;
                    } else {
                        kotlinx.coroutines.BuildersKt.launch(LifecycleScopes.lifecycleScope(lessonActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaySoundCoroutine(lessonActivity, R.raw.music_marimba_done, null));
                        return;
                    }
                } else if (Intrinsics.areEqual(bool4, Boolean.FALSE)) {
                    // The background fades from the wrong-answer colour to the first theme colour
                    // over 1500 ms. When themeColors is null it fades to 0, which as ARGB is fully
                    // transparent.
                    Pair pair = lessonActivity.themeColors;
                    int intValue = pair != null ? ((Number) pair.getFirst()).intValue() : 0;
                    int color = lessonActivity.getResources().getColor(R.color.problem_wrong_answer_popup, null);
                    LessonBinding lessonBinding = lessonActivity.binding;
                    if (lessonBinding != null) {
                        ObjectAnimator ofArgb = ObjectAnimator.ofArgb(lessonBinding.getRoot(), "backgroundColor", new int[]{color, intValue});
                        ofArgb.setDuration(1500);
                        // AccelerateInterpolator maps progress t to t^(2 x 0.7) = t^1.4, so at the
                        // halfway time the colour is only about 38 percent of the way through.
                        ofArgb.setInterpolator(new AccelerateInterpolator(0.7f));
                        ofArgb.start();
                        // The vibration starts together with the animation, before the lesson type
                        // is checked and the sound is launched.
                        VibrationHelper.vibrate(lessonActivity);
                        LessonViewModel lessonViewModel2 = lessonActivity.lessonVm;
                        if (lessonViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("lessonVm");
                            throw null;
                        }
                        LessonType lessonType2 = lessonViewModel2.getLessonType();
                        if (lessonType2 instanceof LessonType.Topic) {
                            isTopic = true;
                        }
                        if (isTopic) {
                            kotlinx.coroutines.BuildersKt.launch(LifecycleScopes.lifecycleScope(lessonActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaySoundCoroutine(lessonActivity, R.raw.chime_short_off, null));
                            return;
                        } else {
                            kotlinx.coroutines.BuildersKt.launch(LifecycleScopes.lifecycleScope(lessonActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaySoundCoroutine(lessonActivity, R.raw.music_marimba_error_chord_2x, null));
                            return;
                        }
                    } else {
                        // A null binding throws before any animation, vibration or sound.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }

    public LessonStateObserver(LessonActivity lessonActivity, int kind) {
        this.kind = kind;
        this.activity = lessonActivity;
    }
}
