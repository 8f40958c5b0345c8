/*
 * A single LiveData observer is reused for several LessonActivity streams, and kind decides how
 * each emitted value is interpreted. Depending on the case, the value drives the player overlay,
 * text-to-speech, the loading dialog, the skip button or the audio flag. Several cases only pass
 * the value to a coroutine in the activity's lifecycle scope, so that work is cancelled with the
 * activity. Each instance must observe a LiveData whose value type matches its kind, because
 * values are cast without checks.
 */
package app.lesson.coroutines;

import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import databinding.ActivityLessonBinding;
import app.lesson.speaking.PatternIntroViewModel;
import app.lesson.speaking.PatternPage;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState;
import app.popup.PlayerPopupWindow;
import app.support.LifecycleScopes;
import app.ui.effects.PlayerState;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class LessonObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        // Any kind without its own case falls into default, which treats the value as the audio
        // Boolean.
        switch(kind) {
            case 0: {
                // LessonActivity
                LessonActivity lessonActivity =
                        (LessonActivity) activity;
                String tts = (String) value;
                LessonActivity this$0 = lessonActivity;
                Intrinsics.checkNotNullParameter(this$0, "");

                // Text is spoken only when it is non-empty and the player overlay is showing.
                // textToSpeech must be non-null at that point, or the null check throws.
                if (!(tts == null || tts.length() == 0)
                        && this$0.playerOverlay != null
                        && this$0.playerOverlay.isShowing()) {
                    TextToSpeech textToSpeech = this$0.textToSpeech;
                    Intrinsics.checkNotNull(textToSpeech);
                    // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so new text cuts off anything
                    // still being spoken.
                    textToSpeech.speak(tts, 0, null, "");
                }
                break;
            }
            case 1: {
                // LessonActivity
                LessonActivity lessonActivity =
                        (LessonActivity) activity;
                Boolean finish = (Boolean) value;
                LessonActivity this$0 = lessonActivity;
                Intrinsics.checkNotNullParameter(this$0, "");
                // Any non-null value ends playback, whether it is true or false, because the
                // Boolean itself is never tested.
                if (finish != null) {
                    finish.booleanValue();
                    PlayerPopupWindow playerPopupWindow = this$0.playerOverlay;
                    if (playerPopupWindow != null) {
                        playerPopupWindow.setReplayEnabled(true);
                        // Posting to the content view defers the task to the UI thread's message
                        // queue, after the current work. The player state is then set to ENDED.
                        playerPopupWindow.getContentView().post(new app.popup.PlayerTask(playerPopupWindow, 9));
                        playerPopupWindow.getController().onStateChanged(PlayerState.ENDED);
                    }
                }
                break;
            }
            case 2: {
                // LessonActivity
                LessonActivity lessonActivity =
                        (LessonActivity) activity;
                Boolean stop = (Boolean) value;
                LessonActivity this$0 = lessonActivity;
                Intrinsics.checkNotNullParameter(this$0, "");
                // Any non-null value, true or false, dismisses the overlay; only null is ignored.
                if (stop != null) {
                    stop.booleanValue();
                    PlayerPopupWindow playerPopupWindow = this$0.playerOverlay;
                    if (playerPopupWindow != null) {
                        playerPopupWindow.dismiss();
                    }
                }
                break;
            }
            case 3: {
                // LessonActivity
                LessonActivity lessonActivity =
                        (LessonActivity) activity;
                Result lessonResult = (Result) value;
                LessonActivity this$0 = lessonActivity;
                Intrinsics.checkNotNullParameter(this$0, "");
                // The Result is passed to the coroutine as is, and that coroutine decides between
                // success and failure.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(this$0), (scope, continuation) -> LessonObserverCoroutineKt.LessonObserverCoroutine(lessonResult, this$0, continuation));
                break;
            }
            case 4: {
                // LessonActivity
                LessonActivity lessonActivity =
                        (LessonActivity) activity;
                LessonState lessonState = (LessonState) value;
                LessonActivity this$0 = lessonActivity;
                Intrinsics.checkNotNullParameter(this$0, "");
                // States that arrive before problemVm is assigned are dropped rather than queued.
                if (this$0.problemVm != null) {
                    LifecycleScopes.launch(LifecycleScopes.lifecycleScope(this$0), (scope, continuation) -> LevelTestStateCoroutineKt.levelTestStateCoroutine(this$0, lessonState, continuation));
                }
                break;
            }
            case 5: {
                // LessonActivity
                LessonActivity lessonActivity =
                        (LessonActivity) activity;
                LessonState problemState = (LessonState) value;
                LessonActivity this$0 = lessonActivity;
                Intrinsics.checkNotNullParameter(this$0, "");
                if (problemState != null) {
                    // LOADING shows the loading dialog. Every other state dismisses the dialog if
                    // one exists, and a null state leaves it as it is.
                    switch (problemState) {
                        case LOADING:
                            this$0.showLoadingDialog(true);
                            break;
                        default:
                            AlertDialog loadingDialog = this$0.getProgressDialog();
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                break;
                            }
                    }
                }
                break;
            }
            case 6: {
                // LessonActivity
                LessonActivity lessonActivity =
                        (LessonActivity) activity;
                Result problemState = (Result) value;
                LessonActivity this$0 = lessonActivity;
                Intrinsics.checkNotNullParameter(this$0, "");
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(this$0), (scope, continuation) -> new SetProblemStateCoroutine(problemState, this$0).invoke(continuation));
                break;
            }
            case 7: {
                // LessonActivity
                LessonActivity lessonActivity =
                        (LessonActivity) activity;
                Integer it = (Integer) value;
                LessonActivity this$0 = lessonActivity;
                ActivityLessonBinding lessonBinding = this$0.binding;
                if (lessonBinding == null) {
                    // Reading binding or patternIntroVm before they are assigned throws
                    // UninitializedPropertyAccessException instead of returning null.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                View skipButton = lessonBinding.getTopBoard().skipButton;
                Intrinsics.checkNotNullExpressionValue(skipButton, "binding.topBoard.skip");

                // These three page types are the only ones that show the skip button.
                List list = Arrays.asList(new PatternPage[]{PatternPage.UNSCRAMBLE, PatternPage.SPEAKING,
                        PatternPage.SPELLING});
                PatternIntroViewModel patternIntroViewModel = this$0.patternIntroVm;
                if (patternIntroViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("patternIntroVm");
                    throw null;
                }

                List<PatternPage> pageList = patternIntroViewModel.getPageList();
                Intrinsics.checkNotNullExpressionValue(it, "");
                // The value is an index into pageList and must be in range. For example, if it is
                // 2 and page 2 is SPEAKING, the button shows; any other page type hides it with
                // GONE.
                skipButton.setVisibility(!list.contains(pageList.get(it.intValue())) ? View.GONE : View.VISIBLE);
                break;
            }
            default: {
                // LessonActivity
                LessonActivity lessonActivity =
                        (LessonActivity) activity;
                Boolean audio = (Boolean) value;
                LessonActivity this$0 = lessonActivity;
                if (audio != null) {
                    audio.booleanValue();
                    // The flag is stored before applyBookmarkState is called, so anything that
                    // reads isAudioEnabled during that call sees the new value.
                    this$0.isAudioEnabled = audio;
                    ProblemFeedbackKt.applyBookmarkState(this$0, audio);
                }
                break;
            }
        }
    }

    /**
     * The kind must match the LiveData this observer is attached to; nothing checks this here.
     */
    public LessonObserver(LessonActivity lessonActivity, int kind) {
        this.kind = kind;
        this.activity = lessonActivity;
    }

    /**
     * Selects which interpretation onChanged applies to each value.
     */
    private final int kind;
    private final LessonActivity activity;
}
