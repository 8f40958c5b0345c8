/*
 * Dispatches a button click to one of many screen actions, chosen by the integer type given at
 * construction and applied to the object passed with it. Each branch casts target to the one class
 * it expects, so a caller must pair every type with the matching object or the cast fails when the
 * click arrives. Each branch either calls a method on the target directly or launches a coroutine
 * in the target's lifecycle scope, which defers that work until the fragment reaches the started
 * state, or the resumed state in one case. The handler keeps no state beyond its two final fields.
 */
package app.exercise;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;

import app.filter.StarFilter;
import app.filter.SubThemeFilterListFragment;
import app.hilt.fragments2.ScrollToTopCoroutine;
import app.hilt.fragments2.SubTopicListFragment;
import app.hilt.support.WordBookmarkCoroutineKt;
import app.hilt.support.WordDetailFragment;
import app.inject.GoogleSignInCoroutineKt;
import app.injection.LiveDataObserver;
import app.injection.ProblemWordViews;
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.ExamplePlayerFragment;
import app.lesson.patternintro.PatternIntroSpeakingFragment;
import app.lesson.result.ReviewOverviewBackCoroutine;
import app.level.LevelBarGraphDialogShower;
import app.leveltest.LevelTestResultDescriptionUpdater;
import app.onboard.GetStartedClickCoroutine;
import app.popup.ResultPopupWindow;
import app.popup.ScorePopup;
import app.settings.OpenSubscriptionsCoroutine;
import app.welroro.LanguageRequestOpener;
import app.support.LifecycleScopes;
import app.ui.common.FragmentExtensionsKt;
import app.viewmodels.main.AlarmViewModelDependencies;

import com.jalnelia.mangolingo.fragments.lesson.LessonToolTipFragment;
import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveySLLevelFragment;
import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment;
import com.jalnelia.mangolingo.fragments.main.AlarmListFragment;
import com.jalnelia.mangolingo.fragments.main.DebugToolButtonFragment;
import com.jalnelia.mangolingo.fragments.profile.bookmark.BookmarkFragment;
import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.deletecache.DeleteCacheFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.LevelTestResultFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment;
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel;


import kotlin.jvm.internal.Intrinsics;
import lesson.leveltest.survey.SurveySLSubmitCoroutine;

import mainTheme.MainThemeAdapter;

import kotlin.reflect.KProperty;
import tooltip.ToolTipType;

/**
 * Shared click listener; {@code type} selects which screen's action runs on {@code target}.
 */
public final class FragmentClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 21 each have their own branch, and every other
     * value, negative ones included, falls through to the WordDetailFragment branch.
     */
    public final int type;
    /**
     * Receiver of the action. Its runtime class must match what the branch for type casts it to:
     * type 5 needs an AlarmListFragment, and type 11 needs an AlertDialog or null.
     */
    public final Object target;

    @Override
    public void onClick(View view) {
        // Every case ends in its own return, so no branch runs on into the next.
        switch (type) {
            case 0: {
                LessonToolTipFragment fragment = (LessonToolTipFragment) target;
                fragment.getViewModel().updateVisibility(ToolTipType.WORD_CLASS, true);
                return;
            }
            case 1: {
                ExamplePlayerFragment.Companion companion = ExamplePlayerFragment.Companion;
                ExamplePlayerFragment examplePlayerFragment = (ExamplePlayerFragment) target;
                examplePlayerFragment.getIntroViewModel().loadProblems();
                examplePlayerFragment.resetMicButtons();
                return;
            }
            case 2: {
                ((PatternIntroSpeakingFragment) target).startRecognition();
                return;
            }
            case 3: {
                SurveySLLevelFragment surveySLLevelFragment = (SurveySLLevelFragment) target;
                // Fails fast with an exception if target is null, before the lifecycle scope is
                // looked up.
                Intrinsics.checkNotNullParameter(surveySLLevelFragment, "this$0");
                // launchWhenStarted suspends the submit coroutine while the fragment is below the
                // started state, so a click that lands while it is stopped is deferred rather than
                // run at once.
                LifecycleScopes.lifecycleScope(surveySLLevelFragment).launchWhenStarted(new SurveySLSubmitCoroutine(surveySLLevelFragment, null));
                return;
            }
            case 4: {
                ReviewOverviewFragment reviewOverviewFragment = (ReviewOverviewFragment) target;
                Intrinsics.checkNotNullParameter(reviewOverviewFragment, "this$0");
                LifecycleScopes.lifecycleScope(reviewOverviewFragment).launchWhenStarted(new ReviewOverviewBackCoroutine(reviewOverviewFragment, null));
                return;
            }
            case 5: {
                // Held as a DialogFragment because dismissal is the only thing needed from it
                // here.
                DialogFragment dialogFragment = (AlarmListFragment) target;
                AlarmListFragment.Companion companion4 = AlarmListFragment.Companion;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, where a plain dismiss would throw.
                dialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 6: {
                DebugToolButtonFragment debugToolButtonFragment = (DebugToolButtonFragment) target;
                Intrinsics.checkNotNullParameter(debugToolButtonFragment, "this$0");
                AlarmViewModelDependencies viewModel = debugToolButtonFragment.getDebugTestViewModel();
                // The tracker and then the tooltip settings are reset before the toast, so the
                // toast appears only if neither call throws.
                viewModel.getTracker().reset();
                viewModel.getSettings().resetToolTips();
                FragmentExtensionsKt.showToast(debugToolButtonFragment, "Carousel 및 ToolTip 초기화 완료");
                return;
            }
            case 7: {
                ProblemWordViews variant = (ProblemWordViews) target;
                // Passes the clicked view itself, so the effect applies to whichever view was
                // tapped.
                variant.applyClickEffect(view);
                return;
            }
            case 8: {
                BookmarkFragment bookmarkFragment = (BookmarkFragment) target;
                Intrinsics.checkNotNullParameter(bookmarkFragment, "this$0");
                ComponentActivity activity = bookmarkFragment.getActivity();

                // getActivity is null once the fragment is detached, and the back press is then
                // skipped rather than failing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 9: {
                LevelBarGraphFragment levelBarGraphFragment = (LevelBarGraphFragment) target;
                LifecycleScopes.lifecycleScope(levelBarGraphFragment).launchWhenStarted(new LevelBarGraphDialogShower(levelBarGraphFragment, null));
                return;
            }
            case 10: {
                SettingFragment settingFragment = (SettingFragment) target;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                LifecycleScopes.lifecycleScope(settingFragment).launchWhenStarted(new OpenSubscriptionsCoroutine(settingFragment, null));
                return;
            }
            case 11: {
                androidx.appcompat.app.AlertDialog loaderDialog = (androidx.appcompat.app.AlertDialog) target;
                // A null dialog is allowed for this type, and the click is then ignored.
                if (loaderDialog != null) {
                    loaderDialog.dismiss();
                    return;
                }
                return;
            }
            case 12: {
                DeleteCacheFragment deleteCacheFragment = (DeleteCacheFragment) target;
                Intrinsics.checkNotNullParameter(deleteCacheFragment, "this$0");
                // A ViewModelProvider scoped to the fragment returns the same SettingViewModel
                // instance on repeated clicks for as long as the fragment lives.
                SettingViewModel settingViewModel = new androidx.lifecycle.ViewModelProvider(deleteCacheFragment).get(SettingViewModel.class);
                // Observing with the view lifecycle owner removes the observer when the fragment's
                // view is destroyed. LiveDataObserver with type 13 receives the values deleteCache
                // emits.
                settingViewModel.deleteCache().observe(deleteCacheFragment.getViewLifecycleOwner(), new LiveDataObserver(deleteCacheFragment, 13));
                return;
            }
            case 13: {
                LevelTestResultFragment levelTestResultFragment = (LevelTestResultFragment) target;
                Intrinsics.checkNotNullParameter(levelTestResultFragment, "this$0");
                LifecycleScopes.lifecycleScope(levelTestResultFragment).launchWhenStarted(new LevelTestResultDescriptionUpdater(levelTestResultFragment, null));
                return;
            }
            case 14: {
                WelroRoSettingFragment welroRoSettingFragment = (WelroRoSettingFragment) target;
                Intrinsics.checkNotNullParameter(welroRoSettingFragment, "this$0");
                LifecycleScopes.lifecycleScope(welroRoSettingFragment).launchWhenStarted(new LanguageRequestOpener(welroRoSettingFragment));
                return;
            }
            case 15: {
                OnBoardingIntroFragment onBoardingIntroFragment = (OnBoardingIntroFragment) target;
                Intrinsics.checkNotNullParameter(onBoardingIntroFragment, "this$0");
                // Unlike the other coroutine branches, this one waits for the resumed state, so it
                // runs only while the screen is in the foreground.
                LifecycleScopes.lifecycleScope(onBoardingIntroFragment).launchWhenResumed(new GetStartedClickCoroutine(onBoardingIntroFragment));
                return;
            }
            case 16: {
                SurveyDoneFragment surveyDoneFragment = (SurveyDoneFragment) target;
                Intrinsics.checkNotNullParameter(surveyDoneFragment, "this$0");
                // The lambda hands its continuation to googleSignIn, so the sign-in suspends
                // inside the fragment's scope and is cancelled along with it.
                LifecycleScopes.lifecycleScope(surveyDoneFragment).launchWhenStarted((scope, continuation) -> GoogleSignInCoroutineKt.googleSignIn(surveyDoneFragment, continuation));
                return;
            }
            case 17: {
                SubThemeFilterListFragment subThemeFilterListFragment = (SubThemeFilterListFragment) target;
                Intrinsics.checkNotNullParameter(subThemeFilterListFragment, "this$0");
                StarFilter starFilter = StarFilter.STAR3;
                subThemeFilterListFragment.toggleFilter(starFilter);
                // The checkbox is set from whether selectedFilters holds STAR3 after the toggle,
                // so it follows the set's real state whatever toggleFilter did.
                subThemeFilterListFragment.getBinding().filterStar3Check.setChecked(subThemeFilterListFragment.selectedFilters.contains(starFilter));
                return;
            }
            case 18: {
                MainThemeAdapter mainThemeAdapter = (MainThemeAdapter) target;
                int typeAiCoach = MainThemeAdapter.AiCoachViewHolder.TYPE_AI_COACH;
                Intrinsics.checkNotNullParameter(mainThemeAdapter, "this$0");
                // Runs the adapter's header callback. What the click does depends on whoever
                // supplied onHeaderAction.
                mainThemeAdapter.onHeaderAction.invoke();
                return;
            }
            case 19: {
                SubTopicListFragment subTopicListFragment = (SubTopicListFragment) target;
                LifecycleScopes.lifecycleScope(subTopicListFragment).launchWhenStarted(new ScrollToTopCoroutine(subTopicListFragment, null));
                return;
            }
            case 20: {
                ResultPopupWindow resultPopupWindow = (ResultPopupWindow) target;
                Intrinsics.checkNotNullParameter(resultPopupWindow, "this$0");
                // Advances through the popup's button callback. The ScorePopup branch below does
                // the same through its callback field.
                resultPopupWindow.getPopupButtonCallback().next();
                return;
            }
            case 21: {
                ScorePopup scorePopup = (ScorePopup) target;
                Intrinsics.checkNotNullParameter(scorePopup, "this$0");
                scorePopup.callback.next();
                return;
            }
            // Catch-all for every type not listed above, so any unexpected type ends up casting
            // target to WordDetailFragment.
            default: {
                WordDetailFragment wordDetailFragment = (WordDetailFragment) target;
                Intrinsics.checkNotNullParameter(wordDetailFragment, "this$0");
                LifecycleScopes.lifecycleScope(wordDetailFragment).launchWhenStarted((scope, continuation) -> WordBookmarkCoroutineKt.wordBookmark(wordDetailFragment, continuation));
            }
        }
    }

    /**
     * Takes the target first and the type second, the reverse of the field order.
     */
    public FragmentClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
