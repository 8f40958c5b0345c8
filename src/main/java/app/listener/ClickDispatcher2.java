/*
 * Routes one View.OnClickListener to one of thirty click actions, chosen by the kind number fixed
 * at construction, with target cast to the screen, dialog or popup that kind expects. Most actions
 * either change the owner's state directly or launch a coroutine, so that the work runs later
 * rather than inside onClick. That coroutine runs on the owner's lifecycle scope through
 * launchWhenStarted, on a view model's scope, or on the activity's scope. Kind and target must be
 * paired correctly. A wrong pairing fails with ClassCastException at click time, and any kind
 * outside 0 to 28 falls to the result popup's continue callback.
 */
package app.listener;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckedTextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.lesson.LessonToolTipFragment;
import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveyVocaLevelFragment;
import com.jalnelia.mangolingo.fragments.payment.SubscribeIntroFragment;
import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment;
import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.YesNoSentenceFragment;
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment;
import com.jalnelia.mangolingo.fragments.profile.level.LevelDescriptionFragment;
import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.LevelTestGuideFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.RetakeLevelTestFragment;
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyCommunicationFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyStructureFragment;
import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorIntroFragment;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType;
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel;
import com.jalnelia.mangolingo.viewmodels.topic.problem.DraleDorNavViewModel;

import java.util.Iterator;

import analytics2.Analytics;
import app.ads2.AdCallback;
import app.ads2.RewardedLoadCallback;
import app.exercise.ProblemResultListFragment;
import app.filter.StarFilter;
import app.filter.SubThemeFilterListFragment;
import app.hilt.fragments2.ResetScrollCoroutine;
import app.hilt.fragments2.TrainingGameListFragment;
import app.home.WaitNewRoundBottomSheet;
import app.home.WaitNewRoundSubscribeCoroutine;
import app.injection.MainButtonClickCoroutine;
import app.injection.ProblemWordViews;
import app.lesson.patternintro.ControllableTextPlayerFragment;
import app.lesson.patternintro.TextPlayerFragment;
import app.leveltest.LevelTestGuideCoroutine;
import app.leveltest.RetakeStartCoroutineKt;
import leveltest.retake.CountSelectedContinuation;
import app.level.GoBackJob;
import app.payment.SubscribeListClickCoroutine;
import app.popup.ResultPopupWindow;
import app.player.PlaybackStateRoutine;
import app.problem.MainButtonContinuationKt;
import app.problem2.AnswerYesNoContinuationKt;
import app.problem2.ProblemViewModel;
import app.profile.fragments.ProfileMainSupportUrlCoroutineKt;
import app.review.patterndetail.PlayerFragmentClick;
import app.review.patterndetail.PlayerFragmentCoroutine;
import tooltip.ToolTipType;
import app.topic.problem.ProblemStage;
import app.ui.effects.LoadingDialogKt;
import app.ui.effects.PlaySoundCoroutine;

/**
 * One instance serves exactly one action, because kind and target are final and are read again on
 * every click.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Each case casts target to its own type and returns, so no case falls through into
        // another.
        switch (kind) {
            case 0: {
                NextRoutineTimerFragment owner = (NextRoutineTimerFragment) target;
                // The loading dialog is created lazily on the first click, and this branch has no
                // show call of its own. Later clicks show the stored dialog only when it is not
                // already visible.
                Dialog loadingDialog = owner.dialog;
                if (loadingDialog == null) {
                    Context context = owner.getContext();
                    // Without a context, as when the fragment is not attached, no dialog is made,
                    // and the next click tries to create it again.
                    if (context != null) {
                        owner.dialog = LoadingDialogKt.createLoadingDialog(context, false);
                    }
                } else if (!loadingDialog.isShowing()) {
                    owner.dialog.show();
                }
                // The event is logged whether or not a dialog exists and whether or not an ad load
                // can start.
                Analytics.INSTANCE.logEventWithSuffix("click", "ad_reward_routine");
                FragmentActivity activity = owner.getActivity();
                // Loading an ad needs an activity; with none, the click only handles the dialog
                // and the analytics event.
                if (activity != null) {
                    String adUnitId = owner.getString(R.string.reward_routine);
                    AdCallback listener = owner.adListener;
                    // The rewarded ad loads asynchronously, so adListener, wrapped in
                    // RewardedLoadCallback, receives the result after onClick has already
                    // returned.
                    RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback(listener));
                }
                return;
            }
            case 1: {
                WaitNewRoundBottomSheet owner = (WaitNewRoundBottomSheet) target;
                // launchWhenStarted holds the block until the sheet's lifecycle reaches STARTED. A
                // click while the sheet is stopped therefore runs its action later, not at once.
                LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> {
                    new WaitNewRoundSubscribeCoroutine(owner).invoke();
                    return Unit.INSTANCE;
                });
                return;
            }
            case 2: {
                LessonToolTipFragment owner = (LessonToolTipFragment) target;
                // The tooltip view model is fetched with the activity as its owner, so the
                // dismissal reaches the instance shared by fragments of that activity.
                new androidx.lifecycle.ViewModelProvider(owner.requireActivity()).get(com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel.class).dismiss(ToolTipType.TURTLE);
                return;
            }
            case 3: {
                ProblemResultListFragment owner = (ProblemResultListFragment) target;
                owner.dismiss();
                return;
            }
            case 4: {
                ControllableTextPlayerFragment owner = (ControllableTextPlayerFragment) target;
                // Each click toggles playback: when something is playing or speaking it stops,
                // otherwise it starts. With no player at all, the else branch still checks the
                // toggle but plays nothing.
                TextPlayerFragment player = owner.getTextPlayer();
                if (player != null && player.isPlayingOrSpeaking()) {
                    // The icon is switched before the player call, and owner.player is read
                    // again, so the icon changes even if the player is gone by then.
                    owner.uncheckToggle();
                    TextPlayerFragment currentPlayer = owner.getTextPlayer();
                    if (currentPlayer != null) {
                        currentPlayer.stopPlayback();
                    }
                } else {
                    owner.checkToggle();
                    TextPlayerFragment currentPlayer = owner.getTextPlayer();
                    if (currentPlayer != null) {
                        currentPlayer.play();
                    }
                }
                // The icon pulses on every click whichever branch ran. Alpha goes 0 to 1 to 0
                // while both scales grow from 0.8 to 1.2 over 800 ms, so the icon ends invisible
                // at 1.2 size.
                ObjectAnimator fade = ObjectAnimator.ofFloat(owner.getBinding().playStateIcon, "alpha", new float[]{0.0F, 1.0F, 0.0F});
                ObjectAnimator growX = ObjectAnimator.ofFloat(owner.getBinding().playStateIcon, "scaleX", new float[]{0.8F, 1.2F});
                ObjectAnimator growY = ObjectAnimator.ofFloat(owner.getBinding().playStateIcon, "scaleY", new float[]{0.8F, 1.2F});
                AnimatorSet set = new AnimatorSet();
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                set.playTogether(fade, growX, growY);
                set.setDuration(800L);
                set.start();
                return;
            }
            case 5: {
                SurveyVocaLevelFragment owner = (SurveyVocaLevelFragment) target;
                CheckedTextView checkedView;
                // Only a CheckedTextView is toggled; any other clicked view leaves every state
                // unchanged but still triggers the recount below.
                if (view instanceof CheckedTextView) {
                    checkedView = (CheckedTextView) view;
                } else {
                    checkedView = null;
                }
                if (checkedView != null) {
                    checkedView.setChecked(!checkedView.isChecked());
                }
                ConstraintLayout container = owner.getBinding().surveyContainer;
                // Count the checked answers among the container's children.
                Iterator<View> iterator = androidx.core.view.ViewGroupKt.getChildren(container).iterator();
                int checkedCount = 0;
                while (iterator.hasNext()) {
                    View child = iterator.next();
                    // Because the increment sits inside the condition, only checked
                    // CheckedTextView children are counted. For example, three checked and two
                    // unchecked answers give 3. If the count ever wrapped past Integer.MAX_VALUE
                    // into a negative number, throwCountOverflow throws instead.
                    if (child instanceof CheckedTextView && ((CheckedTextView) child).isChecked()
                            && ++checkedCount < 0) {
                        kotlin.collections.CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
                RetakeLevelTestViewModel model = owner.getViewModel();
                // The count is copied into an effectively final local so the lambda can capture
                // it. The view model receives only the total, not which answers were picked.
                int selectedCount = checkedCount;
                // Launched on the view model's scope, this work is not gated by the fragment's
                // started state the way the launchWhenStarted cases are.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> {
                    new CountSelectedContinuation(model, selectedCount).run();
                    return Unit.INSTANCE;
                });
                return;
            }
            case 6: {
                PlayerFragmentClick owner = (PlayerFragmentClick) target;
                // Unlike the lambda cases, a prebuilt coroutine object is handed straight to
                // launchWhenStarted as the block.
                LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(new PlayerFragmentCoroutine(owner, null));
                return;
            }
            case 7: {
                Fragment owner = (SubscribeIntroFragment) target;
                // Back is routed through the activity, so its normal back handling decides what
                // closes; with no activity the click does nothing. Cases 18 and 23 work the same
                // way.
                ComponentActivity activity = owner.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 8: {
                SubscribeListFragment owner9 = (SubscribeListFragment) target;
                LifecycleOwnerKt.getLifecycleScope(owner9).launchWhenStarted(new SubscribeListClickCoroutine(owner9));
                return;
            }
            case 9: {
                PlayerPlaybackFragment owner = (PlayerPlaybackFragment) target;
                // The lambda forwards the launch continuation, so PlaybackStateRoutine can suspend
                // within the lifecycle scope.
                LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, continuation) -> new PlaybackStateRoutine(owner).invoke(continuation));
                return;
            }
            case 10: {
                ProblemBottomBoardFragment owner = (ProblemBottomBoardFragment) target;
                LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> { MainButtonContinuationKt.mainButtonContinuation(owner); return Unit.INSTANCE; });
                return;
            }
            case 11: {
                ScrambleFixedLayoutFragment owner = (ScrambleFixedLayoutFragment) target;
                // The answer is reset before updateMainButton, so the button reflects the cleared
                // state. With no view model, only the button is refreshed.
                ProblemViewModel problemViewModel = owner.problemViewModel;
                if (problemViewModel != null) {
                    problemViewModel.resetAnswer();
                }
                owner.updateMainButton();
                return;
            }
            case 12:
                ((ProblemWordViews) target).handleClick(view);
                return;
            case 13: {
                VideoSpeakWithMicFragment owner = (VideoSpeakWithMicFragment) target;
                LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> {
                    new MainButtonClickCoroutine(owner).invoke();
                    return Unit.INSTANCE;
                });
                return;
            }
            case 14: {
                WordScrambleSingleTrialsFragment owner = (WordScrambleSingleTrialsFragment) target;
                // Answer audio is started first, and updateMainButton runs even when no view model
                // is set.
                ProblemViewModel problemViewModel = owner.viewModel;
                if (problemViewModel != null) {
                    app.problem2.ProblemScreenLiveDataKt.playAnswerAudio(problemViewModel);
                }
                owner.updateMainButton();
                return;
            }
            case 15: {
                YesNoSentenceFragment owner = (YesNoSentenceFragment) target;
                // Without a problem view model nothing happens, not even the button recolouring.
                if (owner.problemViewModel != null) {
                    // The value 3 marks No as the selected answer. Buttons are restyled only when
                    // the selection changes, so a repeated No click skips the recolour but still
                    // submits the answer below.
                    if (owner.selectedAnswer != 3) {
                        owner.selectedAnswer = 3;
                        owner.getBinding().noButton.setTextColor(owner.selectedTextColor);
                        owner.getBinding().noButton.setBackgroundColor(Color.WHITE);
                        owner.getBinding().yesButton.setTextColor(owner.defaultTextColor);
                        owner.getBinding().yesButton.setBackgroundColor(owner.defaultBackgroundColor);
                    }
                    // problemViewModel is read again before each use, and each read is
                    // null-checked on its own.
                    ProblemViewModel answerModel = owner.problemViewModel;
                    if (answerModel != null) {
                        // answerYesNo receives false for the No button and runs on the view
                        // model's scope rather than the fragment's.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(answerModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { AnswerYesNoContinuationKt.answerYesNo(answerModel, false); return Unit.INSTANCE; });
                    }
                    ProblemViewModel lessonModel = owner.problemViewModel;
                    LessonType lessonType;
                    // Answer audio plays only when the lesson type reports language support. A
                    // null model or null lesson type counts as unsupported.
                    boolean supportsLanguage = lessonModel != null
                            && (lessonType = lessonModel.getLessonType()) != null
                            && lessonType.isSupportLanguage();
                    if (supportsLanguage) {
                        ProblemViewModel audioModel = owner.problemViewModel;
                        if (audioModel != null) {
                            app.problem2.ProblemScreenLiveDataKt.playAnswerAudio(audioModel);
                        }
                    }
                    FragmentActivity activity = owner.getActivity();
                    if (activity != null) {
                        // The click sound is launched on the activity's lifecycle scope, which
                        // ties it to the activity rather than to this fragment.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaySoundCoroutine(activity, R.raw.click_03, null));
                    }
                }
                return;
            }
            case 16: {
                ProfileMainFragment owner = (ProfileMainFragment) target;
                // openSupportUrlAction is called now, at click time, to build the block, and
                // launchWhenStarted runs that block once the fragment is started.
                LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(ProfileMainSupportUrlCoroutineKt.openSupportUrlAction(owner));
                return;
            }
            case 17: {
                LevelDescriptionFragment owner = (LevelDescriptionFragment) target;
                // GoBackJob.execute receives the launch continuation, so it can suspend inside the
                // lifecycle scope.
                LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, continuation) -> new GoBackJob(owner).execute(continuation));
                return;
            }
            case 18: {
                Fragment owner = (AlvoTroFragment) target;
                ComponentActivity activity = owner.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            // This kind expects the framework android.app.AlertDialog, while kind 22 expects the
            // AndroidX appcompat one, so the two kinds are not interchangeable.
            case 19:
                ((AlertDialog) target).dismiss();
                return;
            case 20: {
                LevelTestGuideFragment owner = (LevelTestGuideFragment) target;
                LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(new LevelTestGuideCoroutine(owner, null));
                return;
            }
            case 21: {
                RetakeLevelTestFragment owner = (RetakeLevelTestFragment) target;
                LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> RetakeStartCoroutineKt.retakeStart(owner, launchContinuation));
                return;
            }
            case 22: {
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                // A null target is tolerated here: casting null succeeds, and the click then does
                // nothing.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 23: {
                Fragment owner = (LanreRixFragment) target;
                ComponentActivity activity = owner.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 24: {
                SurveyCommunicationFragment owner = (SurveyCommunicationFragment) target;
                // Each survey button is wired to one fixed level value; this one passes speaking
                // level 1.
                owner.selectSpeakingLevel(1);
                return;
            }
            case 25: {
                SurveyStructureFragment owner = (SurveyStructureFragment) target;
                // This button passes grammar level 0.
                owner.selectGrammarLevel(0);
                return;
            }
            case 26: {
                SubThemeFilterListFragment owner = (SubThemeFilterListFragment) target;
                StarFilter filter = StarFilter.STAR0;
                owner.toggleFilter(filter);
                // The checkbox is set from selectedFilters after toggleFilter has run, so it shows
                // the stored filter state rather than flipping by itself.
                owner.getBinding().filterStar0Check.setChecked(owner.selectedFilters.contains(filter));
                return;
            }
            case 27: {
                TrainingGameListFragment owner = (TrainingGameListFragment) target;
                LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, continuation) -> new ResetScrollCoroutine(owner).invokeSuspend(continuation));
                return;
            }
            case 28: {
                DraleDorIntroFragment owner = (DraleDorIntroFragment) target;
                DraleDorNavViewModel value = (DraleDorNavViewModel) owner.navViewModel.getValue();
                ProblemStage stage = ProblemStage.MIDDLE;
                // setValue updates observers synchronously, and calling it is allowed here because
                // onClick runs on the main thread.
                value.getStage().setValue(stage);
                return;
            }
            default: {
                // Every kind not matched above lands here, including negative values and any above
                // 28, and expects a ResultPopupWindow.
                ResultPopupWindow owner = (ResultPopupWindow) target;
                owner.getPopupButtonCallback().onContinue();
                return;
            }
        }
    }

    // Selects which of the click handlers above runs.
    public final int kind;
    /**
     * The receiver of the action, cast anew on each click; its runtime type must match what the
     * case for kind expects.
     */
    public final Object target;

    /**
     * The arguments come as target first and kind second, the reverse of the order the fields are
     * declared in.
     */
    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
