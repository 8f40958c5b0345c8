/*
 * Handles two LessonPlayerViewModel values for the lesson activity. Kind 0 takes a Long progress
 * and launches LessonProgressSync with it. Any other kind ignores the Boolean's value and treats
 * each change as a trigger. That path dismisses the problem and score popups and then branches on
 * playMode: 3 starts the media player, 2 uses one skip and shows the overlay again at the problem
 * anchor, and 1 does the same at the example anchor, without a skip, once a lesson tracker exists.
 */
package app.lesson.coroutines;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import app.popup.PlayerPopupWindow;
import app.problem2.ProblemViewModel;
import app.support.LifecycleScopes;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel;

public final class LessonPlayerStateObserver implements Observer<Object> {
    // Selects which of the player's observed values this observer handles.
    public final int kind;
    public final LessonActivity activity;
    public final LessonPlayerViewModel model;

    @Override
    public final void onChanged(Object obj) {
        View anchor;
        LessonActivity lessonActivity = this.activity;
        LessonPlayerViewModel lessonPlayerViewModel = this.model;
        switch (this.kind) {
            case 0:
                Long progress = (Long) obj;
                int progressRequestCode = LessonActivity.REQUEST_CODE;
                if (progress != null) {
                    progress.longValue();
                    // A new sync coroutine starts for each non-null progress value, and null
                    // values are ignored.
                    LifecycleScopes.launch(LifecycleScopes.lifecycleScope(lessonActivity), new LessonProgressSync(lessonActivity, progress, lessonPlayerViewModel, null));
                    return;
                }
                return;
            default:
                Boolean bool = (Boolean) obj;
                int toggleRequestCode = LessonActivity.REQUEST_CODE;
                // Both popups are dismissed on every change, whatever the mode, including when the
                // Boolean is null.
                PopupWindow popupWindow = lessonActivity.problemPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                PopupWindow popupWindow2 = lessonActivity.scorePopup;
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                int playMode = lessonPlayerViewModel.playMode;
                if (playMode != 1) {
                    if (playMode != 2) {
                        if (playMode == 3) {
                            MediaPlayer mediaPlayer = lessonActivity.mediaPlayer;
                            if (mediaPlayer != null) {
                                mediaPlayer.start();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // A skip is spent only when skipCount holds a positive value. For example, 3
                    // becomes 2 and skipTriggered is set to true, while 0 or null leaves both
                    // unchanged and ends the handling here.
                    ProblemViewModel problemViewModel = lessonActivity.problemVm;
                    if (problemViewModel != null) {
                        Integer remainingSkips = problemViewModel.skipCount.getValue();
                        boolean skipped = false;
                        if (remainingSkips != null && remainingSkips.intValue() > 0) {
                            skipped = true;
                        }
                        if (skipped) {
                            problemViewModel.skipCount.setValue(remainingSkips.intValue() - 1);
                            problemViewModel.skipTriggered.setValue(Boolean.TRUE);
                        }
                        if (skipped) {
                            // The overlay is shown only if it exists, is not already showing, and
                            // the anchor view is found. The reset below runs whenever the overlay
                            // exists, whether or not it was just shown.
                            PopupWindow overlayWindow = lessonActivity.playerOverlay;
                            if ((overlayWindow != null && !overlayWindow.isShowing() ? 1 : 0) != 0 && (anchor = lessonActivity.findViewById(R.id.problem_player_anchor)) != null) {
                                // getLocationInWindow puts x at index 0 and y at index 1, and only
                                // y is used as the position.
                                int[] anchorLocation = new int[2];
                                anchor.getLocationInWindow(anchorLocation);
                                PlayerPopupWindow playerPopupWindow = lessonActivity.playerOverlay;
                                if (playerPopupWindow != null) {
                                    playerPopupWindow.showAtPosition(anchor, anchorLocation[1]);
                                }
                            }
                            PlayerPopupWindow playerPopupWindow2 = lessonActivity.playerOverlay;
                            if (playerPopupWindow2 != null) {
                                playerPopupWindow2.reset();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                } else if (lessonActivity.lessonTracker != null) {
                    PopupWindow overlayWindow = lessonActivity.playerOverlay;
                    if ((overlayWindow != null && !overlayWindow.isShowing() ? 1 : 0) != 0) {
                        // Same show-then-reset steps as mode 2, but at the example anchor and
                        // without using a skip.
                        View exampleAnchor = lessonActivity.findViewById(R.id.example_player_anchor);
                        if (exampleAnchor != null) {
                            int[] anchorLocation = new int[2];
                            exampleAnchor.getLocationInWindow(anchorLocation);
                            PlayerPopupWindow playerPopupWindow3 = lessonActivity.playerOverlay;
                            if (playerPopupWindow3 != null) {
                                playerPopupWindow3.showAtPosition(exampleAnchor, anchorLocation[1]);
                            }
                        }
                    }
                    PlayerPopupWindow playerPopupWindow4 = lessonActivity.playerOverlay;
                    if (playerPopupWindow4 != null) {
                        playerPopupWindow4.reset();
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    public LessonPlayerStateObserver(LessonActivity lessonActivity, LessonPlayerViewModel lessonPlayerViewModel, int kind) {
        this.kind = kind;
        this.activity = lessonActivity;
        this.model = lessonPlayerViewModel;
    }
}
