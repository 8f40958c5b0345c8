/*
 * Applies two LessonPlayerViewModel values to the lesson activity's player popup, media player and
 * text-to-speech engine. The argument order of the constructor fixes the kind. For bounds,
 * playMode chooses the work: 1 launches ExamplePlayerPopupUpdate, 2 launches
 * ProblemPlayerPopupUpdate, 3 dismisses the overlay, and any other mode does nothing. For speed,
 * the new value goes to the popup, the media player and the speech rate, and the caption is spoken
 * again while the popup has isErrorShown set. Both kinds ignore null values.
 */
package app.lesson.coroutines;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.speech.tts.TextToSpeech;

import androidx.lifecycle.Observer;

import app.popup.PlayerPopupWindow;
import app.support.LifecycleScopes;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel;


public final class LessonPlayerBindingObserver implements Observer<Object> {
    // 0 observes the player bounds, 1 observes the playback speed.
    public final int kind;
    public final LessonActivity activity;
    public final LessonPlayerViewModel model;

    @Override
    public final void onChanged(Object obj) {
        LessonActivity lessonActivity = this.activity;
        LessonPlayerViewModel lessonPlayerViewModel = this.model;
        switch (this.kind) {
            case 0:
                Rect rect = (Rect) obj;
                int boundsRequestCode = LessonActivity.REQUEST_CODE;
                if (rect != null) {
                    // Only top, width and height go on to the update coroutines. For example,
                    // Rect(0, 200, 1080, 800) gives top 200, width 1080 and height 600.
                    int top = rect.top;
                    int width = rect.width();
                    int height = rect.height();
                    int playMode = lessonPlayerViewModel.playMode;
                    if (playMode != 1) {
                        if (playMode != 2) {
                            // Mode 3 only dismisses the overlay. Modes outside 1 to 3 return
                            // without doing anything.
                            if (playMode == 3) {
                                PlayerPopupWindow playerPopupWindow = lessonActivity.playerOverlay;
                                if (playerPopupWindow != null) {
                                    playerPopupWindow.dismiss();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Reached only when playMode is 2, with the bounds taken above.
                        kotlinx.coroutines.BuildersKt.launch(LifecycleScopes.lifecycleScope(lessonActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProblemPlayerPopupUpdate(lessonActivity, top, width, height, null));
                        return;
                    }
                    // Reached only when playMode is 1.
                    kotlinx.coroutines.BuildersKt.launch(LifecycleScopes.lifecycleScope(lessonActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExamplePlayerPopupUpdate(lessonActivity, top, width, height, null));
                    return;
                }
                return;
            default:
                Double speed = (Double) obj;
                int speedRequestCode = LessonActivity.REQUEST_CODE;
                if (speed != null) {
                    speed.doubleValue();
                    // The popup's speed controller always receives the new speed, but the popup's
                    // own controller gets it only while isErrorShown is set.
                    PlayerPopupWindow playerPopupWindow2 = lessonActivity.playerOverlay;
                    if (playerPopupWindow2 != null) {
                        double doubleValue = speed.doubleValue();
                        playerPopupWindow2.binding.speedController.setSpeed(doubleValue);
                        if (playerPopupWindow2.isErrorShown) {
                            playerPopupWindow2.controller.setSpeed(doubleValue);
                        }
                    }
                    MediaPlayer mediaPlayer = lessonActivity.mediaPlayer;
                    if (mediaPlayer != null) {
                        // The current playback params are read, changed in speed only, and written
                        // back, so their other settings keep their values. For example, 1.25
                        // becomes 1.25f.
                        PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                        playbackParams.setSpeed((float) speed.doubleValue());
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    // The speech rate follows the same speed. The caption is re-spoken only when
                    // an overlay exists, its isErrorShown flag is set, and captionSpeech holds a
                    // value. Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so anything still queued is
                    // dropped.
                    TextToSpeech textToSpeech = lessonActivity.textToSpeech;
                    if (textToSpeech != null) {
                        textToSpeech.setSpeechRate((float) speed.doubleValue());
                        PlayerPopupWindow playerPopupWindow3 = lessonActivity.playerOverlay;
                        if (playerPopupWindow3 != null) {
                            // This flag only mirrors playerPopupWindow3.isErrorShown.
                            boolean errorShown = true;
                            if (!playerPopupWindow3.isErrorShown) {
                                errorShown = false;
                            }
                            if ((errorShown ? 1 : 0) != 0) {
                                String caption = lessonPlayerViewModel.captionSpeech.getValue();
                                if (caption != null) {
                                    textToSpeech.speak(caption, 0, null, "");
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * The view model comes first, which selects kind 0 (bounds).
     */
    public LessonPlayerBindingObserver(LessonPlayerViewModel lessonPlayerViewModel, LessonActivity lessonActivity) {
        this.kind = 0;
        this.model = lessonPlayerViewModel;
        this.activity = lessonActivity;
    }

    /**
     * The activity comes first, which selects kind 1 (speed).
     */
    public LessonPlayerBindingObserver(LessonActivity lessonActivity, LessonPlayerViewModel lessonPlayerViewModel) {
        this.kind = 1;
        this.activity = lessonActivity;
        this.model = lessonPlayerViewModel;
    }
}
