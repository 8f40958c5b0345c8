/*
 * Routes each observed value to one of many screens, timers or actions. The integer kind, fixed at
 * construction, decides both how target is cast and how the new value is handled, so one instance
 * binds one target to one branch of onChanged. Most branches pass the value to a coroutine started
 * in the target's lifecycle scope, which ties that work to the owner's lifecycle. A few branches
 * update views or fields directly on the calling thread. Several branches drop null values, while
 * others unbox or cast without a check and so expect a value to be present.
 */
package app.observers;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.activities.SubscribeActivity;
import com.jalnelia.mangolingo.activities.DraleDorActivity;
import com.jalnelia.mangolingo.activities.splash.SplashActivity;
import com.jalnelia.mangolingo.data.entity.PracticeInfo;
import com.jalnelia.mangolingo.fragments.ad.NativeAdOverviewCardFragment;
import com.jalnelia.mangolingo.fragments.home.welbevel.RoutineLearningTimeFragment;
import com.jalnelia.mangolingo.fragments.lesson.LessonToolTipFragment;
import com.jalnelia.mangolingo.fragments.payment.SubscribeIntroFragment;
import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment;
import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.ChoiceWordFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.MultipleChoiceFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceReadAndSpeakFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment;

import java.util.List;

import app.ui.common.FragmentExtensionsKt;
import kotlin.Result;
import kotlin.Pair;
import kotlin.Triple;
import app.ui.effects.Phase;
import kotlin.jvm.functions.Function0;
import app.injection.ChoiceWordProblemObserver;
import app.injection.MultipleChoiceColorTone;
import app.injection.PatternColorToneCoroutine;
import app.injection.SpeechListeningCoroutine;
import app.injection.SpeedMatchScoreObserver;
import app.injection.TtsStateUpdater;
import app.model.SpeechState;
import navigation.ParticleEmitterConfig;
import app.lesson.patternintro.CorrectAnswerCoroutine;
import app.lesson.patternintro.PatternIntroFragment;
import app.lesson.patternintro.PatternIntroUnscrambleFragment;
import app.review.patterndetail.SampleSentencesFragment;
import app.lesson.patternintro.SetProgressActionKt;
import app.hilt.fragments.PaywallFragment;
import app.hilt.fragments.PromoResultCoroutineKt;
import app.hilt.fragments.PurchaseLoadingCoroutine;
import app.hilt.fragments.SubscribeIntroWelcomePremiumNavCoroutine;
import app.player.CaptionTextRoutine;
import app.problem.BookmarkVisibilityContinuationKt;
import app.problem.ListeningStateContinuationKt;
import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment;
import app.lesson.result.ReviewExerciseFragment;
import app.lesson.speaking.SpeakingEvaluator;
import app.splash.SplashNavGraphRoutine;
import androidx.collection.SparseArrayCompat;
import app.pelrafen.LearningTimeUpdater;
import splash.TimedTask;
import app.exercise.BottomRightTooltipCoroutine;
import app.fragment.DismissLoadingDialogCoroutineKt;
import app.fragment.ShowLoadingDialogContinuationKt;
import app.fragment.TrainingGameResultFragment;
import app.ui.CardPracticeFragment;
import app.ui.CardWelbeVelFragment;
import app.ui.PracticeScoreUpdateJob;
import app.problem2.ProblemViewModel;

/**
 * Shared observer that routes a changed value to the screen selected by {@code kind}.
 */
public final class ObserverRouter implements Observer {

    /**
     * Selects the branch of onChanged. Values 0 to 28 have their own cases, and any other value
     * falls to the spelling-destination branch.
     */
    public final int kind;
    /**
     * The object the callback acts on. Its runtime type must match the type the branch for kind
     * casts it to, or onChanged throws ClassCastException.
     */
    public final Object target;

    /**
     * Takes target first and kind second, the reverse of the field order; neither is checked here,
     * so a mismatched pair only fails when a value arrives.
     */
    public ObserverRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called with each new observed value. The value's expected type also depends on kind, and
     * each branch casts it before use.
     */
    @Override
    public final void onChanged(Object arg) {
        switch (kind) {
            /* case 0 ⇒ SubscribeActivity observer */
            case 0: {
                SubscribeActivity self = (SubscribeActivity) target;
                ParticleEmitterConfig it = (ParticleEmitterConfig) arg;
                // A null value is ignored. Otherwise navigation work is launched in the activity's
                // lifecycle scope, which cancels it when that lifecycle is destroyed.
                if (it != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubscribeNavigateContinuation(self, it));
                }
                return;
            }
            /* case 1 ⇒ DraleDorActivity observer */
            case 1: {
                DraleDorActivity self = (DraleDorActivity) target;
                Boolean it = (Boolean) arg;
                // The Boolean is passed on as it is, null included, so any handling of a missing
                // value happens inside the launched coroutine.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DraleDorDelayedObserver(it, self));
                return;
            }
            /* case 2 ⇒ SplashActivity observer */
            case 2: {
                SplashActivity self = (SplashActivity) target;
                Integer it = (Integer) arg;
                // Null values are ignored; only a present integer starts the navigation-graph
                // coroutine.
                if (it != null) {
                    it.intValue();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> new SplashNavGraphRoutine(self, it).invoke(continuation));
                }
                return;
            }
            /* case 3 ⇒ runs the given action */
            case 3: {
                Function0 action = (Function0) target;
                Bundle __ = (Bundle) arg;
                // The incoming Bundle is ignored, and every change simply runs the stored action.
                action.invoke();
                return;
            }
            /* case 4 ⇒ SplashActivity.ElapsedTimer observer */
            case 4: {
                SplashActivity.ElapsedTimer self = (SplashActivity.ElapsedTimer) target;
                String __ = (String) arg;
                // The flag and the duration are both set before reportElapsed, so the timer passed
                // to the reporter already carries them.
                self.finished = true;
                // Elapsed milliseconds since the timer's start. For example, a start of 1000 and a
                // current time of 1450 give 450.
                self.elapsed = System.currentTimeMillis() - self.startTime;
                TimedTask.ElapsedReporter.INSTANCE.reportElapsed(self);
                return;
            }
            /* case 5 ⇒ NativeAdOverviewCardFragment observer */
            case 5: {
                NativeAdOverviewCardFragment self = (NativeAdOverviewCardFragment) target;
                Boolean it = (Boolean) arg;
                // Unboxing needs a non-null Boolean. The result is stored on the fragment before
                // it is used below.
                self.setAdLoaded(it.booleanValue());
                View view = self.getBinding().nativeAdCardContainer;
                // Visibility follows the stored flag rather than the raw value. 0 is View.VISIBLE
                // and 8 is View.GONE, so an ad that has not loaded takes no layout space.
                view.setVisibility(self.getAdLoaded() ? 0 : 8);
                return;
            }
            /* case 6 ⇒ CardPracticeFragment observer */
            case 6: {
                CardPracticeFragment self = (CardPracticeFragment) target;
                PracticeInfo __ = (PracticeInfo) arg;
                // The practice info is only forwarded; the score update itself runs inside the
                // coroutine.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> new PracticeScoreUpdateJob(__, self).invoke(continuation));
                return;
            }
            /* case 7 ⇒ CardWelbeVelFragment observer */
            case 7: {
                CardWelbeVelFragment self = (CardWelbeVelFragment) target;
                Boolean it = (Boolean) arg;
                View view = self.getBinding().nativeAdBanner;
                // Shows the banner (0, VISIBLE) when true and removes it from layout (8, GONE)
                // when false. The value is unboxed, so it must not be null.
                view.setVisibility(it.booleanValue() ? 0 : 8);
                return;
            }
            /* case 8 ⇒ RoutineLearningTimeFragment observer */
            case 8: {
                RoutineLearningTimeFragment self = (RoutineLearningTimeFragment) target;
                Pair it = (Pair) arg;
                // A null pair is dropped and no update is scheduled.
                if (it != null) {
                    // launchWhenStarted holds the update until the fragment's lifecycle is at
                    // least STARTED, so the learning-time views are not touched while the fragment
                    // is stopped.
                    LifecycleOwnerKt.getLifecycleScope(self).launchWhenStarted((launchScope, launchContinuation) -> {
                        new LearningTimeUpdater(it, self).update();
                        return Unit.INSTANCE;
                    });
                }
                return;
            }
            /* case 9 ⇒ LessonToolTipFragment observer */
            case 9: {
                LessonToolTipFragment self = (LessonToolTipFragment) target;
                Boolean it = (Boolean) arg;
                // The tooltip coroutine receives the Boolean without a null check.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BottomRightTooltipCoroutine(self, it, null));
                return;
            }
            /* case 10 ⇒ PatternIntroFragment observer */
            case 10: {
                PatternIntroFragment self = (PatternIntroFragment) target;
                Integer it = (Integer) arg;
                // Unboxes the progress value on the observer's thread. A null therefore fails here
                // rather than inside the coroutine, and the lambda captures a plain int.
                int __ = it.intValue();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { SetProgressActionKt.setProgressAction(self, __); return Unit.INSTANCE; });
                return;
            }
            /* case 11 ⇒ SampleSentencesFragment.SentenceAdapter.SentenceViewHolder observer */
            case 11: {
                app.lesson.patternintro.SampleSentencesFragment.SentenceAdapter.SentenceViewHolder self = (app.lesson.patternintro.SampleSentencesFragment.SentenceAdapter.SentenceViewHolder) target;
                SpeakingEvaluator.EvaluationResult __ = (SpeakingEvaluator.EvaluationResult) arg;
                // The evaluation result is not read; its arrival only triggers updateColors on the
                // view holder.
                self.updateColors();
                return;
            }
            /* case 12 ⇒ PatternIntroUnscrambleFragment observer */
            case 12: {
                PatternIntroUnscrambleFragment self = (PatternIntroUnscrambleFragment) target;
                List it = (List) arg;
                if (it != null) {
                    // Reads the filled slots currently held by the view model at the moment the
                    // answer list arrives, and hands that value to the coroutine.
                    SparseArrayCompat<String> value = self.getProblemViewModel().getFilledSlots().getValue();
                    // Both the answer list and the filled slots must be present. If either is
                    // null, nothing is launched for this change.
                    if (value != null) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> new CorrectAnswerCoroutine(it, self, value).run(continuation));
                    }
                }
                return;
            }
            /* case 13 ⇒ CertificationNotifyFragment observer */
            case 13: {
                CertificationNotifyFragment self = (CertificationNotifyFragment) target;
                Boolean certified = (Boolean) arg;
                // A true value goes on to observe state, and false opens the subscribe screen. The
                // value is unboxed, so it must not be null.
                if (certified) {
                    self.observeState();
                } else {
                    FragmentExtensionsKt.startSubscribeActivity(self);
                }
                return;
            }
            /* case 14 ⇒ ReviewExerciseFragment observer; the value is not used */
            case 14: {
                ReviewExerciseFragment self = (ReviewExerciseFragment) target;
                Boolean it = (Boolean) arg;
                return;
            }
            /* case 15 ⇒ patterndetail SampleSentencesFragment.SentenceAdapter.SentenceViewHolder observer */
            case 15: {
                SampleSentencesFragment.SentenceAdapter.SentenceViewHolder self = (SampleSentencesFragment.SentenceAdapter.SentenceViewHolder) target;
                SpeakingEvaluator.EvaluationResult __ = (SpeakingEvaluator.EvaluationResult) arg;
                // Only the arrival of a result matters here; the holder redraws its background
                // without reading the value.
                self.applyBackground();
                return;
            }
            /* case 16 ⇒ TrainingGameResultFragment observer */
            case 16: {
                TrainingGameResultFragment self = (TrainingGameResultFragment) target;
                Boolean it = (Boolean) arg;
                // Unboxed up front, so a null value fails before either coroutine is launched.
                boolean loading = it.booleanValue();
                // True shows the loading dialog if it is needed and false dismisses it. Each
                // change launches its own coroutine in the fragment's lifecycle scope.
                if (loading) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { ShowLoadingDialogContinuationKt.showLoadingDialogIfNeeded(self); return Unit.INSTANCE; });
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { DismissLoadingDialogCoroutineKt.dismissLoadingDialog(self); return Unit.INSTANCE; });
                }
                return;
            }
            /* case 17 ⇒ PaywallFragment observer */
            case 17: {
                PaywallFragment self = (PaywallFragment) target;
                Boolean __ = (Boolean) arg;
                // The Boolean goes to the purchase-loading coroutine unchecked, and that coroutine
                // decides what it drives.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> new PurchaseLoadingCoroutine(__, self).invokeSuspend(continuation));
                return;
            }
            /* case 18 ⇒ SubscribeIntroFragment observer */
            case 18: {
                SubscribeIntroFragment self = (SubscribeIntroFragment) target;
                Boolean it = (Boolean) arg;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
                    // The welcome-premium navigation gets the raw Boolean, null included.
                    new SubscribeIntroWelcomePremiumNavCoroutine(it, self).invokeSuspend();
                    return Unit.INSTANCE;
                });
                return;
            }
            /* case 19 ⇒ SubscribeListFragment observer */
            case 19: {
                SubscribeListFragment self = (SubscribeListFragment) target;
                Pair __ = (Pair) arg;
                // The pair is forwarded to the promo-result handler without a null check.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { PromoResultCoroutineKt.promoResultCoroutine(self, __); return Unit.INSTANCE; });
                return;
            }
            /* case 20 ⇒ PlayerCaptionFragment observer */
            case 20: {
                PlayerCaptionFragment self = (PlayerCaptionFragment) target;
                SpannableStringBuilder it = (SpannableStringBuilder) arg;
                // Null captions are skipped; only a present spannable text is passed on for
                // display.
                if (it != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> new CaptionTextRoutine(self, it).invoke(continuation));
                }
                return;
            }
            /* case 21 ⇒ ProblemBaseFragment observer */
            case 21: {
                ProblemBaseFragment self = (ProblemBaseFragment) target;
                Boolean it = (Boolean) arg;
                if (it != null) {
                    // The retake flag is written synchronously before the launch, so it is already
                    // current when the bookmark-visibility work runs.
                    self.retakeFlag = it;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { BookmarkVisibilityContinuationKt.bookmarkVisibilityContinuation(self, it); return Unit.INSTANCE; });
                }
                return;
            }
            /* case 22 ⇒ ProblemBottomBoardFragment observer */
            case 22: {
                ProblemBottomBoardFragment self = (ProblemBottomBoardFragment) target;
                SpeechState __ = (SpeechState) arg;
                // Every speech state, null included, is forwarded to the listening-state handler.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { ListeningStateContinuationKt.listeningStateContinuation(__, self); return Unit.INSTANCE; });
                return;
            }
            /* case 23 ⇒ ChoiceWordFragment observer */
            case 23: {
                ChoiceWordFragment self = (ChoiceWordFragment) target;
                // The Kotlin Result is passed whole, so success and failure are told apart inside
                // the handler.
                Result it = (Result) arg;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
                    new ChoiceWordProblemObserver(self, it).invokeSuspend();
                    return Unit.INSTANCE;
                });
                return;
            }
            /* case 24 ⇒ MultipleChoiceFragment observer */
            case 24: {
                MultipleChoiceFragment self = (MultipleChoiceFragment) target;
                Pair __ = (Pair) arg;
                // Null pairs are dropped; only a present pair starts the color-tone coroutine.
                if (__ != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultipleChoiceColorTone(__, self, null));
                }
                return;
            }
            /* case 25 ⇒ PatternPracticeFragment observer */
            case 25: {
                PatternPracticeFragment self = (PatternPracticeFragment) target;
                Pair it = (Pair) arg;
                // Unlike the multiple-choice branch, this pair is forwarded without a null check.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> new PatternColorToneCoroutine(self, it).invoke(continuation));
                return;
            }
            /* case 26 ⇒ SentenceListenAndSpeakFragment observer */
            case 26: {
                SentenceListenAndSpeakFragment self = (SentenceListenAndSpeakFragment) target;
                Phase __ = (Phase) arg;
                // Each playback phase is forwarded to the TTS state updater in the fragment's
                // scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> new TtsStateUpdater(__, self).invoke(continuation));
                return;
            }
            /* case 27 ⇒ SentenceReadAndSpeakFragment observer */
            case 27: {
                SentenceReadAndSpeakFragment self = (SentenceReadAndSpeakFragment) target;
                SpeechState __ = (SpeechState) arg;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
                    new SpeechListeningCoroutine(__, self).invoke();
                    return Unit.INSTANCE;
                });
                return;
            }
            /* case 28 ⇒ SpeedMatchFragment observer */
            case 28: {
                SpeedMatchFragment self = (SpeedMatchFragment) target;
                Triple __ = (Triple) arg;
                // Null triples are dropped before the score coroutine starts.
                if (__ != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpeedMatchScoreObserver(__, self));
                }
                return;
            }
            /* default ⇒ SpellingBeeDestinationFragment observer */
            default: {
                // Reached for every kind not matched above, so any unlisted kind is handled as the
                // spelling-destination screen.
                SpellingBeeDestinationFragment self = (SpellingBeeDestinationFragment) target;
                Pair it = (Pair) arg;
                if (it != null) {
                    // The first number picks a scrambled character and the second picks the
                    // destination slot. For example, (2, 0) puts scrambled character 2 into the
                    // first letter view.
                    int __ = ((Number) it.getFirst()).intValue();
                    int letter = ((Number) it.getSecond()).intValue();
                    // Stays null when there is no view model or no character at that position, and
                    // that null is what the slot then receives.
                    String text = null;
                    ProblemViewModel vm = self.viewModel;
                    if (vm != null) {
                        Character ch = (Character) vm.getScrambleChars().get(__);
                        if (ch != null) {
                            text = String.valueOf(ch);
                        }
                    }
                    // getChildAt gives null for an index outside the layout's children, and null
                    // fails the instanceof test below.
                    View child = self.getBinding().destinationLetterLayout.getChildAt(letter);
                    // A child that is missing or is not a TextView is skipped, but renderLetters
                    // still runs.
                    if (child instanceof TextView) {
                        ((TextView) child).setText(text);
                    }
                    // Runs for every non-null pair, whether or not a letter was written into a
                    // slot.
                    self.renderLetters();
                }
                return;
            }
        }
    }
}
