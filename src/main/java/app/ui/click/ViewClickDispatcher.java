/*
 * Routes clicks from many screens through one listener class: kind picks the action and target
 * holds the screen or object it acts on. onClick casts target to the type that kind expects, so a
 * mismatched pair throws ClassCastException on the first click, not at construction. Many kinds
 * only launch work in the target's lifecycle scope through LifecycleScopes. The others act at
 * once, post a fragment result, change view-model state or show a dialog. Kinds 0, 1 and every
 * value outside 2 to 28 fall through to the onboarding branch in default.
 */
package app.ui.click;

import lesson.leveltest.survey.SurveySLBackCoroutine;
import lesson.leveltest.survey.SurveyVocaSubmitCoroutine;

import app.lesson.result.LessonPagerFragment;
import app.support.LifecycleScopes;
import app.observers.DraleDorBackContinuation;
import app.hilt.fragments.PaywallFragment;
import app.hilt.fragments.PaywallSubscribeCoroutine;
import app.hilt.fragments.SlideNavOptions;
import app.player.StartPlaybackActionKt;
import app.problem.SubButtonContinuationKt;
import app.injection.ProblemWordViews;
import app.injection.SpeakFragmentContinuation;
import app.injection.MainButtonClickCoroutine;
import app.profile.fragments.OpenAlvoTroCoroutine;
import app.profile.fragments.ProfileSubscribeNavigationCoroutineKt;
import app.level.LevelDescriptionDialogFragment;
import app.level.CompleteLevelTestJob;
import app.level.DismissLevelDialogJob;
import app.report.ReportProblemFragment;
import app.report.ReportCheckCoroutine;
import app.listener.NextRoutineTimerFragment;
import app.home.HomeScrollToTopCoroutine;
import app.binding.DialogOkCancelBinding;
import app.lesson.patternintro.ClickActionDispatcher;
import app.lesson.coroutines.DialogDismissClickListener;
import app.onboard.OnBoardingPageFragment;
import app.problem2.ProblemViewModel;
import viewmodel.AppViewModel;
import navigation.NavigationHelper;
import androidx.navigation.NavOptions;
import tooltip.ToolTipType;

import android.content.Context;
import kotlin.Unit;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.DraleDorActivity;
import com.jalnelia.mangolingo.db.WelbeVelData;
import com.jalnelia.mangolingo.fragments.home.HomeFragment;
import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment;
import com.jalnelia.mangolingo.fragments.lesson.LessonToolTipFragment;
import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveySLLevelFragment;
import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveyVocaLevelFragment;
import com.jalnelia.mangolingo.fragments.main.MainToolbarFragment;
import com.jalnelia.mangolingo.fragments.payment.SubscribeIntroFragment;
import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment;
import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment;
import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment;
import com.jalnelia.mangolingo.fragments.profile.ProfileFragment;
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment;
import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphFragment;
import com.jalnelia.mangolingo.fragments.profile.level.LevelDescriptionFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.LevelTestGuideFragment;
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestPage;
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel;

public final class ViewClickDispatcher implements View.OnClickListener {
  /**
   * Selects the branch in onClick; it is final, so one instance always performs the same action.
   */
  public final int kind;
  /**
   * The object the action runs on, held as Object; its runtime type must match the cast in the
   * branch that kind selects.
   */
  public final Object target;

  /**
   * Nothing is checked here, so a wrong target or kind only shows up when the view is clicked.
   */
  public ViewClickDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Each case casts target once and acts on it; the clicked view itself is read only in kinds 6
    // and 20.
    switch (kind) {
      case 2: {
        DraleDorActivity activity = (DraleDorActivity) target;
        // The back handling runs as a coroutine in the activity's lifecycle scope instead of
        // directly inside the click callback.
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(activity), new DraleDorBackContinuation(activity));
        break;
      }
      case 3: {
        ReportProblemFragment fragment = (ReportProblemFragment) target;
        // The lambda ignores its scope and continuation and calls invoke on a new
        // ReportCheckCoroutine; kinds 5 and 22 follow the same pattern.
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> { new ReportCheckCoroutine(fragment).invoke(); return Unit.INSTANCE; });
        break;
      }
      case 4: {
        NextRoutineTimerFragment fragment = (NextRoutineTimerFragment) target;
        // Dismissing while allowing state loss avoids the IllegalStateException a plain dismiss
        // throws once the host's state has been saved.
        fragment.dismissAllowingStateLoss();
        break;
      }
      case 5: {
        HomeFragment fragment = (HomeFragment) target;
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> { new HomeScrollToTopCoroutine(fragment).invoke(); return Unit.INSTANCE; });
        break;
      }
      case 6: {
        WelbeVelListFragment fragment = (WelbeVelListFragment) target;
        // Taps on views whose tag is null or not a WelbeVelData are ignored.
        Object tag = view.getTag();
        if (tag instanceof WelbeVelData) {
          fragment.onClickItem((WelbeVelData) tag);
        }
        break;
      }
      case 7: {
        LessonToolTipFragment fragment = (LessonToolTipFragment) target;
        fragment.getViewModel().dismiss(ToolTipType.G3);
        break;
      }
      case 8: {
        SurveySLLevelFragment fragment = (SurveySLLevelFragment) target;
        // The block object is built with a null continuation and passed to launch as is; kinds 9,
        // 12 and 21 do the same.
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), new SurveySLBackCoroutine(fragment, null));
        break;
      }
      case 9: {
        SurveyVocaLevelFragment fragment = (SurveyVocaLevelFragment) target;
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), new SurveyVocaSubmitCoroutine(fragment, null));
        break;
      }
      case 10: {
        LessonPagerFragment fragment = (LessonPagerFragment) target;
        // getActivity is checked first because requireActivity throws IllegalStateException when
        // the fragment is no longer attached, which can be the case by the time the launched block
        // runs.
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> { if (fragment.getActivity() != null) fragment.requireActivity().onBackPressed(); return Unit.INSTANCE; });
        break;
      }
      case 11: {
        MainToolbarFragment fragment = (MainToolbarFragment) target;
        // An empty Bundle is posted under the key click_title on the parent FragmentManager, so
        // only a listener registered there for that key receives it.
        fragment.getParentFragmentManager().setFragmentResult("click_title", new Bundle());
        break;
      }
      case 12: {
        PaywallFragment fragment = (PaywallFragment) target;
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), new PaywallSubscribeCoroutine(fragment, null));
        break;
      }
      case 13: {
        SubscribeIntroFragment fragment = (SubscribeIntroFragment) target;
        // NavOptions are built from the SlideNavOptions builder block, so the move to the
        // subscription list uses those settings; no destination arguments are passed.
        NavOptions navOptions = androidx.navigation.NavOptionsBuilderKt.navOptions(SlideNavOptions.INSTANCE);
        NavigationHelper.navigate(
            (NavigationHelper) fragment.navigationController.getValue(),
            R.id.subscribeListFragment, null, navOptions);
        break;
      }
      case 14: {
        SubscribeListFragment fragment = (SubscribeListFragment) target;
        fragment.onSubscribeClick(null);
        break;
      }
      case 15: {
        PlayerCaptionFragment fragment = (PlayerCaptionFragment) target;
        // Toggle playback speed between 1.0 and 1.3
        Double speed = (Double) fragment.getPlayerViewModel().currentSpeed.getValue();
        // A null current speed counts as 1.0: with null or exactly 1.0 the request is 1.3, and any
        // other value, such as 1.3 or 0.8, requests 1.0. The speed is read from currentSpeed but
        // written to speedRequest.
        if ((speed == null ? 1.0 : speed.doubleValue()) == 1.0) {
          fragment.getPlayerViewModel().speedRequest.setValue(1.3);
        } else {
          fragment.getPlayerViewModel().speedRequest.setValue(1.0);
        }
        break;
      }
      case 16: {
        PlayerPlaybackFragment fragment = (PlayerPlaybackFragment) target;
        // Playback starts inside the fragment's lifecycle scope rather than directly in the click
        // callback.
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> { StartPlaybackActionKt.StartPlaybackAction(fragment); return Unit.INSTANCE; });
        break;
      }
      case 17: {
        ProblemBottomBoardFragment fragment = (ProblemBottomBoardFragment) target;
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> { SubButtonContinuationKt.subButtonContinuation(fragment); return Unit.INSTANCE; });
        break;
      }
      case 18: {
        PatternPracticeFragment fragment = (PatternPracticeFragment) target;
        // The text comes from the fragment's own binding textView, not from the clicked view, so
        // every view using this listener selects the same text.
        fragment.onTextSelected(fragment.getBinding().textView.getText().toString());
        break;
      }
      case 19: {
        ScrambleFixedLayoutFragment fragment = (ScrambleFixedLayoutFragment) target;
        ProblemViewModel problemViewModel = fragment.problemViewModel;
        // The view model may be null; the scramble layout is reset either way, after the view
        // model has been reset when one exists.
        if (problemViewModel != null) {
          problemViewModel.onReset();
        }
        fragment.resetScramble();
        break;
      }
      case 20:
        ((ProblemWordViews) target).applyClickEffect(view);
        break;
      case 21: {
        SentenceListenAndSpeakFragment fragment = (SentenceListenAndSpeakFragment) target;
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), new SpeakFragmentContinuation(fragment, null));
        break;
      }
      case 22: {
        VideoSpeakWithMicFragment fragment = (VideoSpeakWithMicFragment) target;
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> { new MainButtonClickCoroutine(fragment).invoke(); return Unit.INSTANCE; });
        break;
      }
      case 23: {
        ProfileFragment fragment = (ProfileFragment) target;
        // The block comes ready-made from openSubscribeAction and is passed straight to launch.
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), ProfileSubscribeNavigationCoroutineKt.openSubscribeAction(fragment));
        break;
      }
      case 24: {
        ProfileMainFragment fragment = (ProfileMainFragment) target;
        // Here the launched block's continuation is forwarded to invokeSuspend, so the body runs
        // as part of the launched coroutine, unlike the plain invoke calls in kinds 3, 5 and 22.
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> new OpenAlvoTroCoroutine(fragment).invokeSuspend(continuation));
        break;
      }
      case 25:
        ((LevelBarGraphFragment) target).getGraph().start();
        break;
      case 26: {
        LevelDescriptionDialogFragment fragment = (LevelDescriptionDialogFragment) target;
        // As in kind 24, the block's continuation is forwarded, here to execute.
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> new DismissLevelDialogJob(fragment).execute(continuation));
        break;
      }
      case 27: {
        LevelDescriptionFragment fragment = (LevelDescriptionFragment) target;
        AppViewModel userAppHistoryVm = fragment.viewModelFactory;
        // Offer the reminder dialog once, unless a reminder is already set
        if (!userAppHistoryVm.getUserAppHistory().isSetStudyReminderReminder()
            && !userAppHistoryVm.isReminderOn()) {
          // The dialog is inflated from the fragment's context with the app dialog style;
          // requireContext throws if the fragment is detached.
          Context context = fragment.requireContext();
          DialogOkCancelBinding binding = DialogOkCancelBinding.inflate(LayoutInflater.from(context));
          AlertDialog dialog = new AlertDialog.Builder(context, R.style.CardyTheme_Dialog_Alert)
              .setView(binding.getRoot()).create();
          binding.titleText.setText(fragment.getString(R.string.get_reminder_title));
          binding.contentText.setText(fragment.getString(R.string.get_reminder_message));
          binding.okButton.setText(R.string.sure);
          // The listeners for both buttons are given the dialog, and the OK listener also gets the
          // fragment.
          binding.okButton.setOnClickListener(new ClickActionDispatcher(dialog, fragment, 7));
          binding.cancelButton.setText(R.string.not_now);
          binding.cancelButton.setOnClickListener(new DialogDismissClickListener(dialog, 1));
          dialog.show();
          // The flag is set right after show, so the next click finds it set and takes the else
          // branch; on this click the level-test job is not launched at all.
          fragment.viewModelFactory.getUserAppHistory().setSetStudyReminderReminder();
        } else {
          // Runs CompleteLevelTestJob with the launched block's continuation, like kinds 24 and
          // 26.
          LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> new CompleteLevelTestJob(fragment).execute(continuation));
        }
        break;
      }
      case 28: {
        LevelTestGuideFragment fragment = (LevelTestGuideFragment) target;
        RetakeLevelTestViewModel viewModel = fragment.getViewModel();
        // Selections are cleared before the page state changes, so anything reacting to the new
        // state finds them already empty.
        viewModel.getSelections().clear();
        // The page state is a pair; here it is CLOSE with a null second value.
        viewModel.getPageState().setValue(new kotlin.Pair<>(RetakeLevelTestPage.CLOSE, null));
        break;
      }
      default: {
        // Reached for kind 0, 1 or any unlisted value, so target must be an OnBoardingPageFragment
        // for those.
        OnBoardingPageFragment fragment = (OnBoardingPageFragment) target;
        Fragment parentFragment = fragment.getParentFragment();
        // The result goes to the FragmentManager that holds the parent fragment, not this
        // fragment's own manager; with no parent fragment the click does nothing.
        if (parentFragment != null) {
          FragmentManager parentFragmentManager = parentFragment.getParentFragmentManager();
          if (parentFragmentManager != null) {
            // An empty Bundle under key_click carries only the fact of the click; a listener for
            // that key on that manager receives it.
            parentFragmentManager.setFragmentResult("key_click", new Bundle());
          }
        }
        break;
      }
    }
  }
}
