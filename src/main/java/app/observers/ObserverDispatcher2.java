package app.observers;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import app.injection.YesNoColorToneUpdateKt;
import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.adxcorp.ads.BannerAd;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.SubscribeActivity;
import com.jalnelia.mangolingo.activities.DraleDorActivity;
import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.activities.splash.SplashActivity;
import com.jalnelia.mangolingo.data.entity.certification.Certification;
import com.jalnelia.mangolingo.fragments.home.HomeFragment;
import com.jalnelia.mangolingo.fragments.lesson.LessonToolTipFragment;
import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemContainerFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.DictationAnswerRestoreCoroutineKt;
import com.jalnelia.mangolingo.fragments.problem.layout.DictationFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeReadingAnswerTask;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeReadingFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleSingleTrialFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.YesNoSentenceFragment;
import com.jalnelia.mangolingo.fragments.profile.ProfileContainerFragment;
import com.jalnelia.mangolingo.rest.ApiWaitResponseException;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType;
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel;
import com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import analytics2.Analytics;
import app.captions.VttCue;
import app.ui.effects.PlayerState;
import app.exercise.TurtleTooltipCoroutine;
import app.home.StateDataObserverCoroutineKt;
import app.home.card.CardCompletionState;
import app.model.LessonPart;
import app.model.SpeechState;
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.ExamplePlayerFragment;
import app.lesson.patternintro.ExamplePlayerLayoutCoroutineKt;
import app.lesson.patternintro.KeyboardFragment;
import app.lesson.patternintro.PatternIntroSpellingFragment;
import app.lesson.patternintro.PatternIntroTextPlayerFragment;
import app.lesson.patternintro.PatternIntroUnscrambleFragment;
import app.lesson.patternintro.ProblemObserverCoroutine;
import app.lesson.patternintro.TextPlayerAutoHideKt;
import app.hilt.fragments.PaywallFragment;
import app.hilt.fragments.WelcomePremiumCoroutine;
import app.player.CaptionPositionRoutine;
import app.problem.BannerAdListener;
import app.problem.LifeScoreContinuationKt;
import app.profile.fragments.ProfileContainerNavigationCoroutineKt;
import navigation.ParticleEmitterConfig;
import app.lesson.result.CertificateFileHandler;
import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment;
import app.lesson.result.ExceptionHandler;
import app.lesson.result.LoadingDialogCoroutineKt;
import splash.TimedTask;
import app.injection.RemovedWordHighlightCoroutine;
import app.injection.TurtleTipScheduler;
import app.injection.VideoPlayerStateUpdate;
import app.injection.WordSpeakListeningStateContinuationKt;
import app.topic.problem.ProblemStage;
import app.ui.CardPracticeFragment;
import app.ui.CardWelbeVelFragment;
import app.ui.LoadingDialogLambda;
import app.ui.PracticeDismissLoadingJob;
import app.ui.ShowRetryDialogKt;
import app.util.CertificatePdfExporter;
import app.util.ResultUtilKt;
import app.problem2.ProblemViewModel;

/**
 * Observer shared by many screens; {@code kind} selects which target and handler an emitted value goes to.
 */
public final class ObserverDispatcher2 implements Observer<Object> {
   public final int kind;
   public final Object target;

   /**
    * kind picks the switch case, and target must be the type that case casts to; a mismatch throws
    * ClassCastException on the first emitted value, not here.
    */
   public ObserverDispatcher2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      // Any kind outside 0 to 28 falls to the default branch, which casts target to
      // ProfileContainerFragment, so a new case must be added here before it is used.
      switch (this.kind) {
         case 0: {
            SubscribeActivity subscribeActivity = (SubscribeActivity) this.target;
            kotlin.Result billingResult = (kotlin.Result) value;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(subscribeActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> SubscribeBillingCoroutineKt.SubscribeBillingCoroutine(billingResult, subscribeActivity, continuation));
            return;
         }
         case 1: {
            DraleDorActivity topicActivity = (DraleDorActivity) this.target;
            ProblemStage stage = (ProblemStage) value;
            LifecycleOwnerKt.getLifecycleScope(topicActivity).launchWhenStarted(new DraleDorNavStateContinuation(stage, topicActivity));
            return;
         }
         case 2: {
            SplashActivity splashActivity = (SplashActivity) this.target;
            Boolean checked = (Boolean) value;
            // Null is ignored. Any non-null value, true or false, navigates to "key_check_file".
            if (checked != null) {
               checked.booleanValue();
               SplashViewModel.navigateTo(splashActivity.getViewModel(), "key_check_file");
            }
            return;
         }
         case 3: {
            SplashActivity.BundleLoadTask bundleTask = (SplashActivity.BundleLoadTask) this.target;
            Bundle bundle = (Bundle) value;
            // Only a non-null bundle stops the timer; a null emission leaves the task unfinished.
            if (bundle != null) {
               bundleTask.finished = true;
               bundleTask.elapsed = System.currentTimeMillis() - bundleTask.startTime;
               TimedTask.ElapsedReporter.INSTANCE.reportElapsed(bundleTask);
            }
            return;
         }
         case 4: {
            SplashActivity.ResultLoadTask resultTask = (SplashActivity.ResultLoadTask) this.target;
            kotlin.Result loadResult = (kotlin.Result) value;
            // Success and failure are handled the same way: either outcome marks the task finished
            // and reports its elapsed time.
            if (!(app.util.ResultUtilKt.isFailure(loadResult))) {
               resultTask.finished = true;
               resultTask.elapsed = System.currentTimeMillis() - resultTask.startTime;
               TimedTask.ElapsedReporter.INSTANCE.reportElapsed(resultTask);
            } else {
               resultTask.finished = true;
               resultTask.elapsed = System.currentTimeMillis() - resultTask.startTime;
               TimedTask.ElapsedReporter.INSTANCE.reportElapsed(resultTask);
            }
            return;
         }
         case 5: {
            HomeFragment homeFragment = (HomeFragment) this.target;
            CardCompletionState completionState = (CardCompletionState) value;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> StateDataObserverCoroutineKt.observeCardState(homeFragment, completionState, launchContinuation));
            return;
         }
         case 6: {
            CardPracticeFragment practiceFragment = (CardPracticeFragment) this.target;
            kotlin.Result practiceResult = (kotlin.Result) value;
            if (ResultUtilKt.onSuccess(practiceResult, null)) {
               LifecycleOwnerKt.getLifecycleScope(practiceFragment).launchWhenStarted((launchScope, launchContinuation) -> new PracticeDismissLoadingJob(practiceFragment).invoke(launchContinuation));
               Analytics.INSTANCE.logEventWithSuffix("start", "pattern_extra_A");
               // currentRound must already hold a value, because it is unboxed as a Number for the
               // lesson_round extra.
               Object round = practiceFragment.getHomeCardViewModel().getCurrentRound().getValue();
               kotlin.jvm.internal.Intrinsics.checkNotNull(round);
               int roundNumber = ((Number) round).intValue();
               ActivityResultLauncher<Intent> launcher = practiceFragment.lessonActivityResultLauncher;
               // The launcher must be registered before a successful result arrives; otherwise
               // this path throws instead of launching.
               if (launcher == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("launcher");
                  throw null;
               }

               Context context = practiceFragment.getContext();
               Intent intent = new Intent(context, LessonActivity.class);
               LessonPart lessonPart = practiceFragment.getPracticeInfo().lessonPart;
               // Depends on the declaration order of LessonPart: 0 is Vocabulary, 1 Grammar, 2
               // Speaking, 3 Listening. Reordering or adding constants changes the mapping, and
               // any other ordinal throws.
               int ordinal = lessonPart.ordinal();
               Serializable lessonType;
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        if (ordinal != 3) {
                           throw new kotlin.NoWhenBranchMatchedException();
                        }
                        lessonType = LessonType.PracticeType.Listening.INSTANCE;
                     } else {
                        lessonType = LessonType.PracticeType.Speaking.INSTANCE;
                     }
                  } else {
                     lessonType = LessonType.PracticeType.Grammar.INSTANCE;
                  }
               } else {
                  lessonType = LessonType.PracticeType.Vocabulary.INSTANCE;
               }

               Intent lessonIntent = intent.putExtra("lesson_type", lessonType).putExtra("lesson_round", roundNumber);
               Object resultValue = app.util.ResultUtilKt.getOrNull(practiceResult);
               Object problems;
               // A failure wrapper is sent as a null problem list rather than as the failure
               // object.
               if (!(resultValue instanceof kotlin.Result.Failure)) {
                  problems = resultValue;
               } else {
                  problems = null;
               }

               // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP (0x20000000).
               launcher.launch(lessonIntent.putParcelableArrayListExtra("key_practice_type_problem", (ArrayList) problems).addFlags(536870912));
            } else if (app.util.ResultUtilKt.exceptionOrNull(practiceResult) instanceof ApiWaitResponseException) {
               LifecycleOwnerKt.getLifecycleScope(practiceFragment).launchWhenStarted(new LoadingDialogLambda(practiceFragment));
            }
            return;
         }
         case 7: {
            CardWelbeVelFragment welbeVelFragment = (CardWelbeVelFragment) this.target;
            Throwable error = (Throwable) value;
            // Only a non-null error shows the error job, so clearing the value to null does
            // nothing.
            if (error != null) {
               ShowRetryDialogKt.showRetryDialog(welbeVelFragment);
            }
            return;
         }
         case 8: {
            LessonToolTipFragment toolTipFragment = (LessonToolTipFragment) this.target;
            Boolean showToolTip = (Boolean) value;
            LifecycleOwnerKt.getLifecycleScope(toolTipFragment).launchWhenStarted(new TurtleTooltipCoroutine(toolTipFragment, showToolTip, null));
            return;
         }
         case 9: {
            ExamplePlayerFragment examplePlayerFragment = (ExamplePlayerFragment) this.target;
            Integer position = (Integer) value;
            LifecycleOwnerKt.getLifecycleScope(examplePlayerFragment).launchWhenStarted((launchScope, launchContinuation) -> ExamplePlayerLayoutCoroutineKt.showQuaroRio(examplePlayerFragment, launchContinuation));
            return;
         }
         case 10: {
            PatternIntroSpellingFragment spellingFragment = (PatternIntroSpellingFragment) this.target;
            String spellingProblem = (String) value;
            PatternIntroSpellingFragment.Companion spellingCompanion = PatternIntroSpellingFragment.Companion;
            kotlin.Pair[] arguments = new kotlin.Pair[1];
            // A null problem leaves the keyboard untouched. Each non-null emission builds a fresh
            // KeyboardFragment bound to R.id.keyboard, with the spelling fragment as its listener.
            if (spellingProblem != null) {
               arguments[0] = new kotlin.Pair<>("key_spelling_problem", spellingProblem);
               Bundle bundle = androidx.core.os.BundleKt.bundleOf(arguments);
               FragmentManager childFragmentManager = spellingFragment.getChildFragmentManager();
               androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
               KeyboardFragment keyboardFragment = new KeyboardFragment();
               keyboardFragment.setArguments(bundle);
               keyboardFragment.listener = spellingFragment;
               transaction.replace(R.id.keyboard, keyboardFragment);
               transaction.commit();
            }
            return;
         }
         case 11: {
            PatternIntroTextPlayerFragment textPlayerFragment = (PatternIntroTextPlayerFragment) this.target;
            Integer currentPosition = (Integer) value;
            // Only the page whose own "position" argument equals the emitted position auto-hides.
            // Bundle.getInt reads a missing key as 0, and with no arguments at all the comparison
            // is against null.
            BaseBundle fragmentArguments = textPlayerFragment.getArguments();
            Integer ownPosition;
            if (fragmentArguments != null) {
               ownPosition = Integer.valueOf(fragmentArguments.getInt("position"));
            } else {
               ownPosition = null;
            }

            if (kotlin.jvm.internal.Intrinsics.areEqual(currentPosition, ownPosition)) {
               LifecycleOwnerKt.getLifecycleScope(textPlayerFragment).launchWhenStarted((launchScope, launchContinuation) -> TextPlayerAutoHideKt.TextPlayerAutoHide(textPlayerFragment, launchContinuation));
            }
            return;
         }
         case 12: {
            PatternIntroUnscrambleFragment unscrambleFragment = (PatternIntroUnscrambleFragment) this.target;
            kotlin.Result problemResult = (kotlin.Result) value;
            PatternIntroUnscrambleFragment.Companion unscrambleCompanion = PatternIntroUnscrambleFragment.Companion;
            LifecycleOwnerKt.getLifecycleScope(unscrambleFragment).launchWhenStarted((launchScope, continuation) -> new ProblemObserverCoroutine(problemResult, unscrambleFragment).run(continuation));
            return;
         }
         case 13: {
            CertificationNotifyFragment certificationFragment = (CertificationNotifyFragment) this.target;
            Certification certification = (Certification) value;
            // A null certification is ignored. The loading dialog is posted before the exporter is
            // configured and generatePdf is called.
            if (certification != null) {
               LifecycleOwnerKt.getLifecycleScope(certificationFragment).launchWhenStarted((launchScope, launchContinuation) -> { LoadingDialogCoroutineKt.loadingDialogCoroutine(certificationFragment); return Unit.INSTANCE; });
               // The application context is given to the exporter, while the fragment is reached
               // only through the error and file handlers.
               Context applicationContext = certificationFragment.requireContext().getApplicationContext();
               CertificatePdfExporter certificatePdfExporter = new CertificatePdfExporter(applicationContext);
               certificatePdfExporter.setOnFailure(new ExceptionHandler(certificationFragment));
               certificatePdfExporter.setOnSuccess(new CertificateFileHandler(certificationFragment, certification));
               certificatePdfExporter.setCertification(certification);
               certificatePdfExporter.generatePdf();
            }
            return;
         }
         case 14: {
            kotlin.jvm.functions.Function1 goToNextRound = (kotlin.jvm.functions.Function1) this.target;
            // Unboxing throws NullPointerException on a null value. The callback gets the inverse,
            // so true invokes it with false.
            boolean finished = (Boolean) value;
            goToNextRound.invoke(!finished);
            return;
         }
         case 15: {
            PaywallFragment paywallFragment = (PaywallFragment) this.target;
            Boolean premium = (Boolean) value;
            LifecycleOwnerKt.getLifecycleScope(paywallFragment).launchWhenStarted((launchScope, launchContinuation) -> {
                new WelcomePremiumCoroutine(premium, paywallFragment).invokeSuspend();
                return Unit.INSTANCE;
            });
            return;
         }
         case 16: {
            PlayerCaptionFragment captionFragment = (PlayerCaptionFragment) this.target;
            VttCue cue = (VttCue) value;
            LifecycleOwnerKt.getLifecycleScope(captionFragment).launchWhenStarted((launchScope, launchContinuation) -> new CaptionPositionRoutine(cue, captionFragment).invoke(launchContinuation));
            return;
         }
         case 17: {
            ProblemBottomBoardFragment bottomBoardFragment = (ProblemBottomBoardFragment) this.target;
            kotlin.Triple lifeScore = (kotlin.Triple) value;
            if (lifeScore != null) {
               // Only the first component of the pair is read, as an int life count.
               int life = ((Number) lifeScore.getFirst()).intValue();
               LifecycleOwnerKt.getLifecycleScope(bottomBoardFragment).launchWhenStarted((launchScope, launchContinuation) -> { LifeScoreContinuationKt.lifeScoreContinuation(bottomBoardFragment, life); return Unit.INSTANCE; });
            }
            return;
         }
         case 18: {
            ProblemContainerFragment containerFragment = (ProblemContainerFragment) this.target;
            Boolean showBanner = (Boolean) value;
            // The binding's banner is cached in the field first, so the listener and load steps
            // below read the same view.
            BannerAd bannerAd = containerFragment.getBinding().adBannerView;
            containerFragment.bannerAd = bannerAd;
            if (bannerAd != null) {
               // A null showBanner throws on unboxing. 8 is View.GONE and 0 is View.VISIBLE.
               bannerAd.setVisibility(!showBanner.booleanValue() ? 8 : 0);
            }

            // Each true emission creates a new listener, replaces adManager and loads the ad
            // again.
            if (showBanner) {
               BannerAdListener bannerListener = containerFragment.adManager = new BannerAdListener();
               BannerAd listenedAd = containerFragment.bannerAd;
               if (listenedAd != null) {
                  listenedAd.setBannerListener(bannerListener);
               }

               BannerAd loadedAd = containerFragment.bannerAd;
               if (loadedAd != null) {
                  loadedAd.loadAd();
               }
            }
            return;
         }
         case 19: {
            DictationFragment dictationFragment = (DictationFragment) this.target;
            Boolean restore = (Boolean) value;
            // Null is ignored; the non-null flag is passed on to the restore coroutine.
            if (restore != null) {
               restore.booleanValue();
               LifecycleOwnerKt.getLifecycleScope(dictationFragment).launchWhenStarted((launchScope, launchContinuation) -> DictationAnswerRestoreCoroutineKt.handleRestoringQuiz(restore, dictationFragment, launchContinuation));
            }
            return;
         }
         case 20: {
            SpellingBeeDestinationFragment destinationFragment = (SpellingBeeDestinationFragment) this.target;
            kotlin.Pair hintPair = (kotlin.Pair) value;
            // A null pair leaves the destination letters and layout unchanged.
            if (hintPair != null) {
               // Keys are source letter indices and values are destination slot indices. Both
               // lists are built from the same map so that their positions line up, which lets
               // indexOf on dstList find the paired source index.
               HashMap hintMap = (HashMap) hintPair.getSecond();
               Set hintKeys = hintMap.keySet();
               List srcList = kotlin.collections.CollectionsKt.toMutableList(hintKeys);
               Collection hintValues = hintMap.values();
               List dstList = kotlin.collections.CollectionsKt.toMutableList(hintValues);
               ViewGroup destinationLetterLayout = destinationFragment.getBinding().destinationLetterLayout;
               int dstIndex = 0;

               for (Iterator<View> iterator = androidx.core.view.ViewGroupKt.getChildren(destinationLetterLayout).iterator(); iterator.hasNext(); ++dstIndex) {
                  Object child = iterator.next();
                  if (dstIndex < 0) {
                     kotlin.collections.CollectionsKt.throwIndexOverflow();
                     throw null;
                  }

                  // Every child of destinationLetterLayout must be a TextView; any other view
                  // throws ClassCastException here.
                  TextView letterView = (TextView) (View) child;
                  String letter;
                  // Example: map {2→0, 5→3} gives child 0 the letter at scrambleChars[2], child 3
                  // the letter at scrambleChars[5], and every other child an empty string.
                  if (dstList.contains(dstIndex)) {
                     // With duplicate destination indices, indexOf takes the first matching entry,
                     // so only one source letter can fill a slot.
                     Object srcEntry = srcList.get(dstList.indexOf(dstIndex));
                     int srcIndex = ((Number) srcEntry).intValue();
                     ProblemViewModel viewModel = destinationFragment.viewModel;
                     if (viewModel != null) {
                        Character character = (Character) viewModel.getScrambleChars().get(srcIndex);
                        if (character != null) {
                           letter = String.valueOf(character);
                        } else {
                           letter = null;
                        }
                     } else {
                        letter = null;
                     }
                  } else {
                     letter = "";
                  }

                  letterView.setText(letter);
               }

               // Runs once, after every slot's text has been set.
               destinationFragment.renderLetters();
               return;
            }
            return;
         }
         case 21: {
            SpellingBeeReadingFragment readingFragment = (SpellingBeeReadingFragment) this.target;
            Boolean answered = (Boolean) value;
            LifecycleOwnerKt.getLifecycleScope(readingFragment).launchWhenStarted(new SpellingBeeReadingAnswerTask(answered, readingFragment));
            return;
         }
         case 22: {
            SpellingBeeSourceFragment sourceFragment = (SpellingBeeSourceFragment) this.target;
            kotlin.Pair hintPair = (kotlin.Pair) value;
            // A null pair leaves the source letters unchanged.
            if (hintPair != null) {
               HashMap hintMap = (HashMap) hintPair.getSecond();
               ViewGroup sourceLetterLayout = sourceFragment.getBinding().sourceLetterLayout;
               int srcIndex = 0;

               for (Iterator<View> iterator = androidx.core.view.ViewGroupKt.getChildren(sourceLetterLayout).iterator(); iterator.hasNext(); ++srcIndex) {
                  View child = iterator.next();
                  if (srcIndex < 0) {
                     kotlin.collections.CollectionsKt.throwIndexOverflow();
                     throw null;
                  }

                  // Non-TextView children are skipped but still advance srcIndex, so map keys
                  // count all children of sourceLetterLayout.
                  if (child instanceof TextView) {
                     TextView letterView = (TextView) child;
                     // Every emission resets enabled and selected state on all letters, so earlier
                     // selections never persist across hint updates.
                     letterView.setEnabled(true);
                     letterView.setSelected(false);
                     // Letters already placed as hints are hidden in the source row.
                     letterView.setAlpha(hintMap.containsKey(Integer.valueOf(srcIndex)) ? 0.0F : 1.0F);
                  }
               }

               return;
            }
            return;
         }
         case 23: {
            VideoChoiceAnswerFragment choiceAnswerFragment = (VideoChoiceAnswerFragment) this.target;
            Boolean replayRequested = (Boolean) value;
            // Null is ignored; any non-null value triggers the replay view update.
            if (replayRequested != null) {
               replayRequested.booleanValue();
               choiceAnswerFragment.updateViewWhenVideoReplayRequested(null);
            }
            return;
         }
         case 24: {
            VideoScrambleMultipleTrialsFragment multipleTrialsFragment = (VideoScrambleMultipleTrialsFragment) this.target;
            kotlin.Pair removedWord = (kotlin.Pair) value;
            // Both the removed word and problemViewModel must be present; otherwise the emission
            // is dropped.
            if (removedWord != null && multipleTrialsFragment.problemViewModel != null) {
               LifecycleOwnerKt.getLifecycleScope(multipleTrialsFragment).launchWhenStarted((launchScope, launchContinuation) -> {
                   new RemovedWordHighlightCoroutine(multipleTrialsFragment, removedWord).invoke();
                   return Unit.INSTANCE;
               });
            }
            return;
         }
         case 25: {
            VideoScrambleSingleTrialFragment singleTrialFragment = (VideoScrambleSingleTrialFragment) this.target;
            PlayerState playerState = (PlayerState) value;
            LifecycleOwnerKt.getLifecycleScope(singleTrialFragment).launchWhenStarted((launchScope, launchContinuation) -> new TurtleTipScheduler(playerState, singleTrialFragment).invokeSuspend(launchContinuation));
            return;
         }
         case 26: {
            VideoSpeakFragment videoSpeakFragment = (VideoSpeakFragment) this.target;
            PlayerState playerState = (PlayerState) value;
            LifecycleOwnerKt.getLifecycleScope(videoSpeakFragment).launchWhenStarted(new VideoPlayerStateUpdate(playerState, videoSpeakFragment, null));
            return;
         }
         case 27: {
            WordSpeakFragment wordSpeakFragment = (WordSpeakFragment) this.target;
            SpeechState speechState = (SpeechState) value;
            LifecycleOwnerKt.getLifecycleScope(wordSpeakFragment).launchWhenStarted((launchScope, launchContinuation) -> WordSpeakListeningStateContinuationKt.wordSpeakListeningStateContinuation(wordSpeakFragment, speechState, launchContinuation));
            return;
         }
         case 28: {
            YesNoSentenceFragment yesNoFragment = (YesNoSentenceFragment) this.target;
            kotlin.Pair colorTone = (kotlin.Pair) value;
            // A null pair is ignored and the current color tone stays.
            if (colorTone != null) {
               LifecycleOwnerKt.getLifecycleScope(yesNoFragment).launchWhenStarted((launchScope, continuation) -> {
                    YesNoColorToneUpdateKt.YesNoColorToneUpdate(colorTone, yesNoFragment);
                    return Unit.INSTANCE;
                });
            }
            return;
         }
         default: {
            ProfileContainerFragment profileFragment = (ProfileContainerFragment) this.target;
            ParticleEmitterConfig destinationEvent = (ParticleEmitterConfig) value;
            if (destinationEvent != null) {
               // The NavController is resolved from the nav host view before the navigation
               // coroutine is scheduled.
               androidx.navigation.NavController navController = androidx.navigation.Navigation.findNavController(profileFragment.getNavHostView());
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(profileFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ProfileContainerNavigationCoroutineKt.profileContainerNavigationAction(destinationEvent, navController));
               // Called right after the navigation job is scheduled, and only for the main profile
               // destination.
               if (destinationEvent.getDestinationId() == R.id.profileMainFragment) {
                  profileFragment.getProfileNavViewModel().reset();
               }
            }
            return;
         }
      }
   }
}
