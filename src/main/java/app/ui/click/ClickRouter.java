/*
 * Routes clicks from many screens through one View.OnClickListener class. Each instance pairs an
 * owner with a caseId, and onClick casts the owner to the type that case expects and acts on it.
 * Many cases launch a coroutine through LifecycleScopes on the owner. Two launch on a ViewModel's
 * scope instead. The rest call the owner directly, for example toggling a filter or notifying a
 * popup callback.
 */
package app.ui.click;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.core.view.ViewGroupKt;

import app.injection.ProblemWordViews;
import app.injection.WordSpeakBindJobKt;
import app.lesson.coroutines.LessonBackPressed;
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.ExamplePlayerFragment;
import app.lesson.patternintro.PatternIntroSpeakingFragment;
import app.lesson.result.ReviewPartOverviewBindCoroutine;
import app.lesson.result.ReviewPartOverviewFragment;
import app.lesson.speaking.PatternIntroViewModel;
import app.filter.StarFilter;
import app.filter.SubThemeFilterListFragment;
import app.hilt.fragments.OpenConfigUrlCoroutine;
import app.hilt.fragments.RestartAppCoroutineKt;
import app.level.LevelBarGraphOpener;
import app.observers.PlayerPlayPauseToggler;
import app.popup.ResultPopupWindow;
import app.popup.ScorePopup;
import app.popup.SkipSpeakPopup;
import app.obleza.ShowSubscribeMenuAction;
import app.problem.HintButtonContinuationKt;
import app.profile.fragments.OpenLanreRixCoroutine;
import app.support.LifecycleScopes;
import app.ui.theme.SnackBarRetryCoroutine;

import com.jalnelia.mangolingo.activities.PlayerActivity;
import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.db.WelbeVelData;
import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment;
import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveySLLevelFragment;
import com.jalnelia.mangolingo.fragments.main.MainToolbarFragment;
import com.jalnelia.mangolingo.fragments.payment.SubscribeIntroFragment;
import com.jalnelia.mangolingo.fragments.payment.WelcomePremiumFragment;
import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment;
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment;
import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyStructureFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import leveltest.retake.SelectLevelContinuation;





import video.PlayerViewModel;
import video.ToggleRepeatCoroutine;

/** Shared click dispatcher. */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Fixed at construction, and it alone decides how owner is cast. A mismatched pair throws
     * ClassCastException on the first click, not when the listener is built.
     */
    public final int caseId;
    public final Object owner;

    /**
     * Takes the owner untyped and checks nothing; all casting waits until onClick.
     */
    public ClickRouter(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Any caseId without its own branch, such as 0 or 23, falls to the default and needs a
        // SkipSpeakPopup owner.
        switch (caseId) {
            case 3: { final PlayerActivity activity = (PlayerActivity) owner; {
                // Throws if owner is null. Cases 6, 10, 16, 19 and the three fenvovo cases skip this
                // check.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(activity), new PlayerPlayPauseToggler(activity, null));
            } return; }
            case 4: { final LessonActivity activity = (LessonActivity) owner; {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The back-press handling runs inside the launched coroutine, with the lambda's
                // continuation passed to run.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(activity), (scope, continuation) -> new LessonBackPressed(activity).run(continuation));
            } return; }
            case 5: { final WelbeVelListFragment fragment = (WelbeVelListFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Items carry their data in the view tag; a missing or differently typed tag makes
                // the click do nothing.
                Object tag = view.getTag();
                WelbeVelData data = tag instanceof WelbeVelData ? (WelbeVelData) tag : null;
                if (data != null) fragment.onClickItem(data);
            } return; }
            case 6: { final ExamplePlayerFragment fragment = (ExamplePlayerFragment) owner; {
                // Starts recognition at once on the click, with no coroutine.
                fragment.startRecognition();
            } return; }
            case 7: { final PatternIntroSpeakingFragment fragment = (PatternIntroSpeakingFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // goNext is skipped when there is no controller, but recording is switched on
                // either way.
                PatternIntroViewModel introController = fragment.getIntroController();
                if (introController != null) introController.goNext();
                fragment.setRecording(true);
            } return; }
            case 8: { final SurveySLLevelFragment fragment = (SurveySLLevelFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // This toggle is overwritten by the loop whenever the clicked view is a child of
                // the container, because the loop sets each child by id match.
                CheckedTextView clicked = view instanceof CheckedTextView ? (CheckedTextView) view : null;
                if (clicked != null) clicked.setChecked(!clicked.isChecked());
                // index counts every child, not only CheckedTextViews, so it is the child's
                // position in the container. With children [header, A, B], clicking B passes 2.
                int index = 0;
                Iterator<View> it = ViewGroupKt.getChildren(fragment.getBinding().surveyContainer).iterator();
                while (it.hasNext()) {
                    View v = it.next();
                    // The running index overflowed.
                    if (index < 0) { throw new ArithmeticException("Index overflow has happened."); }
                    if (v instanceof CheckedTextView) {
                        CheckedTextView child = (CheckedTextView) v;
                        // The child with the clicked view's id ends checked and the rest are
                        // cleared, so one option stays selected when ids are distinct.
                        boolean checked = view.getId() == child.getId();
                        child.setChecked(checked);
                        if (checked) {
                            RetakeLevelTestViewModel value = fragment.getViewModel();
                            // The level choice runs on the ViewModel's scope, which is cancelled
                            // when that ViewModel is cleared.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectLevelContinuation(value, index, null));
                        }
                    }
                    // Runs once per child, so with an empty container the next button keeps its
                    // previous state.
                    fragment.getBinding().next.setEnabled(true);
                    index++;
                }
            } return; }
            case 9: { final ReviewPartOverviewFragment fragment = (ReviewPartOverviewFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), new ReviewPartOverviewBindCoroutine(fragment, null));
            } return; }
            case 10: { final MainToolbarFragment fragment = (MainToolbarFragment) owner; {
                // ShowSubscribeMenuAction.run is called inside the coroutine, and the lambda then
                // completes with Unit.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> { new ShowSubscribeMenuAction(fragment).run(); return Unit.INSTANCE; });
            } return; }
            case 11: { final SubscribeIntroFragment fragment = (SubscribeIntroFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), new OpenConfigUrlCoroutine(fragment, null));
            } return; }
            case 12: { final WelcomePremiumFragment fragment = (WelcomePremiumFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // restartAppCoroutine is called inside the launched coroutine, after which the
                // lambda completes with Unit.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> { RestartAppCoroutineKt.restartAppCoroutine(fragment); return Unit.INSTANCE; });
            } return; }
            case 13: { final PlayerPlaybackFragment fragment = (PlayerPlaybackFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PlayerViewModel playerViewModel = fragment.getPlayerViewModel();
                // Repeat toggling launches on the player ViewModel's scope, so its lifetime
                // follows that ViewModel rather than the fragment.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(playerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleRepeatCoroutine(playerViewModel, null));
            } return; }
            case 14: { final ProblemBaseFragment fragment = (ProblemBaseFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The hint handling runs inside the coroutine and receives the lambda's
                // continuation.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> HintButtonContinuationKt.hintButtonContinuation(fragment, continuation));
            } return; }
            case 15: { final PatternPracticeFragment fragment = (PatternPracticeFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Submits whatever the input holds at click time; an empty field submits an empty
                // string.
                fragment.submitAnswer(fragment.getBinding().answerInput.getText().toString());
            } return; }
            // Passes the clicked view itself to applyClickEffect, without a block or local.
            case 16: ((ProblemWordViews) owner).applyClickEffect(view); return;
            case 17: { final WordSpeakFragment fragment = (WordSpeakFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> WordSpeakBindJobKt.WordSpeakBindJob(fragment, continuation));
            } return; }
            case 18: { final ProfileMainFragment fragment = (ProfileMainFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A new OpenLanreRixCoroutine is made per click, and invokeSuspend gets the
                // coroutine's continuation.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> new OpenLanreRixCoroutine(fragment).invokeSuspend(continuation));
            } return; }
            case 19: { final LevelBarGraphFragment fragment = (LevelBarGraphFragment) owner; {
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), new LevelBarGraphOpener(fragment, null));
            } return; }
            case 20: { final SurveyStructureFragment fragment = (SurveyStructureFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Always selects grammar level 2; nothing from the clicked view is read.
                fragment.selectGrammarLevel(2);
            } return; }
            case 21: { final MainThemeInfoFragment fragment = (MainThemeInfoFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), new SnackBarRetryCoroutine(fragment));
            } return; }
            case 22: { final SubThemeFilterListFragment fragment = (SubThemeFilterListFragment) owner; {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StarFilter starFilter = StarFilter.STAR2;
                // Toggle first, then read selectedFilters, so the checkbox shows whether STAR2 is
                // in the set after toggleFilter returns, whatever toggleFilter did.
                fragment.toggleFilter(starFilter);
                fragment.getBinding().filterStar2Check.setChecked(fragment.selectedFilters.contains(starFilter));
            } return; }
            case 24: { final ResultPopupWindow popup = (ResultPopupWindow) owner; {
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // Cases 24 and 25 both report a bookmark change: true here, and false for the
                // score popup. Case 24 reaches its callback through a getter, case 25 through the
                // callback field.
                popup.getPopupButtonCallback().onBookmarkChanged(true);
            } return; }
            case 25: { final ScorePopup popup = (ScorePopup) owner; {
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.callback.onBookmarkChanged(false);
            } return; }
            default: { final SkipSpeakPopup popup = (SkipSpeakPopup) owner; {
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // Ends the skip-speak popup flow by asking its callback to go to the result.
                popup.getPopupButtonCallback().onGoResult();
            } return; }
        }
    }
}
