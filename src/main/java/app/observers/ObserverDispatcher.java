/*
 * Routes each LiveData change to a screen-specific reaction chosen by the integer kind fixed at
 * construction, with target holding the activity, fragment or binding that reacts. onChanged casts
 * both target and the emitted value to the types its branch expects, so each kind must be paired
 * with a matching target and a LiveData whose values have the matching type. Most branches hand
 * the value to a coroutine on the target's lifecycle scope, deferred until that lifecycle is at
 * least started or resumed. A few branches update views directly, store the value, or ignore it.
 * Kind values without their own case fall through to the video-scramble branch.
 */
package app.observers;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.binding.ExamplePlayerBinding;
import app.binding.PlayerControlBinding;
import kotlin.Result;
import kotlin.Pair;
import navigation.ParticleEmitterConfig;
import app.hilt.fragments.PaywallFragment;
import app.hilt.fragments.PurchaseErrorToastCoroutine;
import app.hilt.fragments.WelcomePremiumNavCoroutineKt;
import app.home.HomeResumeBannerCoroutine;
import app.injection.ChoiceMeanProblemObserver;
import app.injection.ProblemStartedViewUpdateKt;
import app.injection.SentenceProblemResultCoroutine;
import app.injection.SpeedMatchColorObserver;
import app.injection.SpellingBeeProblemObserver;
import app.injection.VideoScrambleTooltipTask;
import app.problem2.ProblemViewModel;
import app.lesson.patternintro.PatternIntroUnscrambleFragment;
import app.lesson.patternintro.RemovedWordIndexCoroutine;
import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment;
import app.lesson.result.ReviewPartOverviewFragment;
import app.lesson.speaking.SpeakingEvaluator;
import app.player.CaptionWordDetailRoutine;
import app.obleza.ToolbarVisibilityUpdate;
import app.problem.TtsStateObserverContinuationKt;
import app.problem.ProblemBaseCheckListener;
import app.review.patterndetail.SampleSentencesFragment;
import app.splash.SplashToMainRoutine;
import app.pelrafen.ExerciseCountUpdater;
import app.support.AppHelpers;
import app.ui.click.ClickRouter;
import app.ui.effects.Phase;
import app.ui.effects.PlayerState;
import app.lesson.coroutines.ClickHandler;
import app.common.ProblemCheckKt;
import app.util.SingleLiveEvent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.SubscribeActivity;
import com.jalnelia.mangolingo.activities.DraleDorActivity;
import com.jalnelia.mangolingo.activities.main.MainActivity;
import com.jalnelia.mangolingo.activities.splash.SplashActivity;
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.db.Alarm;
import com.jalnelia.mangolingo.fragments.home.HomeFragment;
import com.jalnelia.mangolingo.fragments.home.welbevel.RoutineExercisesFragment;
import com.jalnelia.mangolingo.fragments.lesson.level_test_end.LevelTestEndCoroutine;
import com.jalnelia.mangolingo.fragments.lesson.level_test_end.LevelTestEndFragment;
import com.jalnelia.mangolingo.fragments.main.MainToolbarFragment;
import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment;
import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.ChoiceMeanFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.DictationCoroutine;
import com.jalnelia.mangolingo.fragments.problem.layout.DictationFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.MultipleChoiceCoroutine;
import com.jalnelia.mangolingo.fragments.problem.layout.MultipleChoiceFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.PlayerControllerFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceReadAndSpeakFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeListeningCoroutine;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeListeningFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleQuestionFragment;
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType;

import java.util.List;
import java.util.Objects;

import unnamed.ProblemHelpersKt;

/**
 * Shared LiveData observer; {@code kind} selects which screen handles the change.
 */
public final class ObserverDispatcher implements Observer<Object> {
   /**
    * Selects the branch in onChanged; it is final, so one instance reacts the same way for its
    * whole life.
    */
   private final int kind;
   /**
    * The object the chosen branch casts and acts on; its runtime type must match the cast in that
    * branch, or onChanged throws ClassCastException.
    */
   private final Object target;

   /**
    * Stores the pair without checking it, so a target that does not fit the kind only fails on the
    * first onChanged call.
    */
   public ObserverDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      // Every branch ends in return, so no case falls through into the next one.
      switch(this.kind) {
      case 0: {
         SubscribeActivity activity = (SubscribeActivity)this.target;
         Boolean showSubscribe = (Boolean)value;
         // launchWhenStarted holds the coroutine until the activity is at least started and
         // suspends it while the activity is below that state; the Boolean is passed on even when
         // it is null.
         LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted((launchScope, launchContinuation) -> SubscribeDialogCoroutineKt.SubscribeDialogCoroutine(showSubscribe, activity, launchContinuation));
         return;
      }
      case 1: {
         DraleDorActivity activity = (DraleDorActivity)this.target;
         List list = (List)value;
         // A null list starts nothing; any non-null list, an empty one included, starts the
         // continuation, which is given only the activity.
         if (list != null) {
            LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new TopicProblemsObserverContinuation(activity));
         }
         return;
      }
      case 2: {
         MainActivity activity = (MainActivity)this.target;
         Alarm alarm = (Alarm)value;
         // Moves the bottom navigation to the profile item unless selectedTab is already 3.
         if (activity.selectedTab != 3) {
            ((BottomNavigationView)activity.getBinding().bottomNavigation).setSelectedItemId(R.id.nav_profile_item);
         }
         return;
      }
      case 3: {
         SplashActivity activity = (SplashActivity)this.target;
         Boolean finished = (Boolean)value;
         // Only an explicit TRUE moves on to the splash-to-main routine; false and null leave the
         // splash screen as it is.
         if (Boolean.TRUE.equals(finished)) {
            LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted((launchScope, continuation) -> new SplashToMainRoutine(activity).invoke(continuation));
         }
         return;
      }
      case 4: {
         HomeFragment fragment = (HomeFragment)this.target;
         Boolean flag = (Boolean)value;
         // The banner coroutine is invoked synchronously inside the launched block once the
         // fragment is started, and the block then completes with Unit.
         LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((launchScope, launchContinuation) -> {
             new HomeResumeBannerCoroutine(flag, fragment).invoke();
             return Unit.INSTANCE;
         });
         return;
      }
      case 5: {
         RoutineExercisesFragment fragment = (RoutineExercisesFragment)this.target;
         Pair pair = (Pair)value;
         if (pair != null) {
            // This waits for the resumed state, not just started, before updating the count; a
            // null pair starts nothing.
            LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenResumed((launchScope, launchContinuation) -> {
                new ExerciseCountUpdater(pair, fragment).update();
                return Unit.INSTANCE;
            });
         }
         return;
      }
      // Kind 6 ignores every value.
      case 6:
         // This source needs no reaction.
         return;
      case 7: {
         ExamplePlayerBinding binding = (ExamplePlayerBinding)this.target;
         Boolean ready = (Boolean)value;
         // Both views are shown only when ready is TRUE and next is still hidden; a later TRUE
         // finds next visible and changes nothing.
         if (Boolean.TRUE.equals(ready)) {
            View next = binding.next;
            if (next.getVisibility() != View.VISIBLE) {
               View speakingContainer = binding.speakingContainer;
               speakingContainer.setVisibility(View.VISIBLE);
               binding.next.setVisibility(View.VISIBLE);
            }
         }
         return;
      }
      case 8: {
         PatternIntroUnscrambleFragment fragment = (PatternIntroUnscrambleFragment)this.target;
         Pair pair = (Pair)value;
         // A null pair starts no coroutine.
         if (pair != null) {
            LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((launchScope, continuation) -> new RemovedWordIndexCoroutine(fragment, pair).run(continuation));
         }
         return;
      }
      case 9: {
         LevelTestEndFragment fragment = (LevelTestEndFragment)this.target;
         ParticleEmitterConfig config = (ParticleEmitterConfig)value;
         // A null config starts no coroutine; the coroutine object itself is passed as the block
         // to launch.
         if (config != null) {
            LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new LevelTestEndCoroutine(fragment, config, null));
         }
         return;
      }
      case 10: {
         CertificationNotifyFragment fragment = (CertificationNotifyFragment)this.target;
         Boolean valid = (Boolean)value;
         // A true value calls onValidated directly. A false value instead subscribes an
         // ObserverRouter of kind 13 to the view model's certification event, bound to the view
         // lifecycle owner so LiveData drops it when the view is destroyed.
         if (valid) {
            fragment.onValidated();
         } else {
            SingleLiveEvent state = fragment.getViewModel().getCertificationEvent();
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            state.observe(viewLifecycleOwner, new ObserverRouter(fragment, 13));
         }
         return;
      }
      case 11: {
         ReviewPartOverviewFragment fragment = (ReviewPartOverviewFragment)this.target;
         Boolean showAd = (Boolean)value;
         View adCard = fragment.getBinding().fragmentNativeAdCard;
         // TRUE shows the native ad card; false sets it to GONE, so it takes no space in the
         // layout.
         adCard.setVisibility(showAd.booleanValue() ? View.VISIBLE : View.GONE);
         return;
      }
      case 12: {
         SampleSentencesFragment fragment = (SampleSentencesFragment)this.target;
         SpeakingEvaluator.EvaluationResult result = (SpeakingEvaluator.EvaluationResult)value;
         // A null or invalid evaluation stops text-to-speech, but only while it is speaking; a
         // valid result leaves playback running.
         if (result == null || !result.isValid()) {
            TextToSpeech textToSpeech = fragment.tts;
            if (textToSpeech != null && textToSpeech.isSpeaking()) {
               TextToSpeech current = fragment.tts;
               if (current != null) {
                  current.stop();
               }
            }
         }
         return;
      }
      case 13: {
         MainToolbarFragment fragment = (MainToolbarFragment)this.target;
         Boolean visible = (Boolean)value;
         // The toolbar update waits for the resumed state and then runs synchronously inside the
         // block.
         LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenResumed((launchScope, launchContinuation) -> {
             new ToolbarVisibilityUpdate(fragment, visible).run();
             return Unit.INSTANCE;
         });
         return;
      }
      case 14: {
         PaywallFragment fragment = (PaywallFragment)this.target;
         Result result = (Result)value;
         // Unlike the other branches, launch with CoroutineStart.DEFAULT schedules the toast
         // coroutine right away on the lifecycle scope, without waiting for a started or resumed
         // state; the scope still cancels it when the fragment is destroyed.
         kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
             new PurchaseErrorToastCoroutine(result, fragment).invokeSuspend();
             return Unit.INSTANCE;
         });
         return;
      }
      case 15: {
         SubscribeListFragment fragment = (SubscribeListFragment)this.target;
         Boolean flag = (Boolean)value;
         LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((launchScope, launchContinuation) -> { WelcomePremiumNavCoroutineKt.welcomePremiumNavCoroutine(fragment, flag); return Unit.INSTANCE; });
         return;
      }
      case 16: {
         PlayerCaptionFragment fragment = (PlayerCaptionFragment)this.target;
         Boolean flag = (Boolean)value;
         // The flag is passed through unchanged, null included, and the routine runs under the
         // fragment's lifecycle scope once it is started.
         LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((launchScope, continuation) -> new CaptionWordDetailRoutine(flag, fragment).invoke(continuation));
         return;
      }
      case 17: {
         ProblemBaseFragment fragment = (ProblemBaseFragment)this.target;
         Result result = (Result)value;
         // Setup is skipped for a null result, for a result that yields no ProblemInfo, and for a
         // binding whose mHint is already non-null.
         if (result != null) {
            ProblemInfo info = AppHelpers.getProblemInfo(result);
            if (info != null && fragment.getBinding().mHint == null) {
               PlayerControlBinding binding = fragment.getBinding();
               // requireNonNull throws if the problem has no type string.
               String type = Objects.requireNonNull(info.getType());
               String title;
               // An empty type takes the e1 title, which also keeps charAt(0) below from running
               // on an empty string.
               if (type.equals("")) {
                  title = fragment.getString(R.string.problem_type_e1_title);
               } else {
                  // The title depends on the first letter of the problem type.
                  Integer titleRes;
                  // Only the first character is matched, and without regard to case: a type of
                  // "b2" maps to problem_type_b_title. A first character with no case here, such
                  // as 'L' or a digit, leaves titleRes null and gives an empty title.
                  switch (Character.toUpperCase(type.charAt(0))) {
                  case 'A': titleRes = R.string.problem_type_a_title; break;
                  case 'B': titleRes = R.string.problem_type_b_title; break;
                  case 'C': titleRes = R.string.problem_type_c_title; break;
                  case 'D': titleRes = R.string.problem_type_d_title; break;
                  case 'E': titleRes = R.string.problem_type_e_title; break;
                  case 'F': titleRes = R.string.problem_type_f_title; break;
                  case 'G': titleRes = R.string.problem_type_g_title; break;
                  case 'H': titleRes = R.string.problem_type_h_title; break;
                  case 'I': titleRes = R.string.problem_type_i_title; break;
                  case 'J': titleRes = R.string.problem_type_j_title; break;
                  case 'K': titleRes = R.string.problem_type_k_title; break;
                  case 'M': titleRes = R.string.problem_type_m_title; break;
                  case 'P': titleRes = R.string.problem_type_p_title; break;
                  default: titleRes = null; break;
                  }
                  title = titleRes != null ? fragment.getString(titleRes) : "";
               }
               // setHint receives the title even when it is the empty string.
               binding.setHint(title);
               View bookmarkButton = fragment.getBinding().bookmarkButton;
               ProblemViewModel problemViewModel = fragment.problemViewModel;
               LessonType lessonType = problemViewModel != null ? problemViewModel.getLessonType() : null;
               // The bookmark button is hidden for level tests and for lesson types whose
               // isLessonType returns true; with no problemViewModel the lesson type is null and
               // the button stays visible.
               boolean showBookmark = !(lessonType instanceof LessonType.LevelTest)
                       && !(lessonType != null && lessonType.isLessonType());
               bookmarkButton.setVisibility(showBookmark ? View.VISIBLE : View.GONE);
               // Observes the bookmark state of this problem's id on the view lifecycle, so
               // bookmarkObserver stops getting updates once the view is destroyed.
               fragment.getBookmarkViewModel().repository.isBookmarked(info.getId(), BookmarkType.Problem)
                       .observe(fragment.getViewLifecycleOwner(), fragment.bookmarkObserver);
               // The listeners are attached only after the problem info is known, and the bookmark
               // handler is given that info.
               fragment.getBinding().bookmarkButton.setOnClickListener(new ClickHandler(fragment, info, 4));
               fragment.getBinding().hintButton.setOnClickListener(new ClickRouter(fragment, 14));
               fragment.getBinding().speedToggle.setOnCheckedChangeListener(new ProblemBaseCheckListener(fragment));
               // Mode is Special when the problem is of audio-or-word type, of F type, or both
               // listening and speaking; otherwise sentence-input problems get Alternative and the
               // rest get Default. For example, a problem that is listening but not speaking, with
               // no other flag, gets Default.
               fragment.setMode(!ProblemHelpersKt.isAudioOrWordType(info)
                       && (!ProblemHelpersKt.isListeningType(info) || !ProblemHelpersKt.isSpeakingType(info))
                       && !ProblemHelpersKt.isFType(info)
                       ? ProblemHelpersKt.isSentenceInputType(info) ? ProblemBaseFragment.Mode.Alternative.INSTANCE
                       : ProblemBaseFragment.Mode.Default.INSTANCE : ProblemBaseFragment.Mode.Special.INSTANCE);
            }
         }
         return;
      }
      case 18: {
         ProblemBottomBoardFragment fragment = (ProblemBottomBoardFragment)this.target;
         Phase phase = (Phase)value;
         // The TTS observer gets the phase as emitted, null included, once the fragment is
         // started.
         LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((launchScope, launchContinuation) -> { TtsStateObserverContinuationKt.ttsStateObserver(fragment, phase); return Unit.INSTANCE; });
         return;
      }
      case 19: {
         ChoiceMeanFragment fragment = (ChoiceMeanFragment)this.target;
         Result result = (Result)value;
         // Unlike kind 17, a null result is not filtered here; the observer coroutine receives it
         // as is.
         LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new ChoiceMeanProblemObserver(fragment, result));
         return;
      }
      case 20: {
         DictationFragment fragment = (DictationFragment)this.target;
         Boolean flag = (Boolean)value;
         // The flag reaches the coroutine unchanged, null included, and the coroutine object is
         // itself the launched block.
         LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new DictationCoroutine(flag, fragment, null));
         return;
      }
      case 21: {
         MultipleChoiceFragment fragment = (MultipleChoiceFragment)this.target;
         Boolean flag = (Boolean)value;
         LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new MultipleChoiceCoroutine(flag, fragment, null));
         return;
      }
      case 22: {
         PlayerControllerFragment fragment = (PlayerControllerFragment)this.target;
         Boolean flag = (Boolean)value;
         // The badge shows for false and for null; only TRUE hides it.
         fragment.getBinding().setShowBadge(!Boolean.TRUE.equals(flag));
         return;
      }
      case 23: {
         SentenceListenAndSpeakFragment fragment = (SentenceListenAndSpeakFragment)this.target;
         Result result = (Result)value;
         // shouldUpdate gates the view update; when it returns false the result is dropped and
         // nothing is launched.
         if (ProblemCheckKt.shouldUpdate(fragment, result)) {
            LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((launchScope, launchContinuation) -> ProblemStartedViewUpdateKt.ProblemStartedViewUpdate(fragment, result, launchContinuation));
         }
         return;
      }
      case 24: {
         SentenceReadAndSpeakFragment fragment = (SentenceReadAndSpeakFragment)this.target;
         Result result = (Result)value;
         // This uses the same gate as kind 23, but the result goes to
         // SentenceProblemResultCoroutine, which is invoked synchronously inside the block.
         if (ProblemCheckKt.shouldUpdate(fragment, result)) {
            LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((launchScope, launchContinuation) -> {
                new SentenceProblemResultCoroutine(result, fragment).invoke();
                return Unit.INSTANCE;
            });
         }
         return;
      }
      case 25: {
         SpeedMatchFragment fragment = (SpeedMatchFragment)this.target;
         Pair pair = (Pair)value;
         // A null pair starts no coroutine.
         if (pair != null) {
            LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new SpeedMatchColorObserver(pair, fragment, null));
         }
         return;
      }
      case 26: {
         SpellingBeeDestinationFragment fragment = (SpellingBeeDestinationFragment)this.target;
         Pair pair = (Pair)value;
         if (pair != null) {
            // Only caches the latest non-null pair; a null value keeps the previous one.
            fragment.latestPair = pair;
         }
         return;
      }
      case 27: {
         SpellingBeeListeningFragment fragment = (SpellingBeeListeningFragment)this.target;
         Boolean flag = (Boolean)value;
         // The flag reaches the listening coroutine unchanged, null included.
         LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new SpellingBeeListeningCoroutine(flag, fragment, null));
         return;
      }
      case 28: {
         SpellingBeeSourceFragment fragment = (SpellingBeeSourceFragment)this.target;
         Result result = (Result)value;
         // As with kind 19, a null result is still handed to the observer coroutine.
         LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new SpellingBeeProblemObserver(fragment, result));
         return;
      }
      // Catches kind 29 and any other value not listed above, so a target that is not a
      // VideoScrambleQuestionFragment fails the cast here.
      default: {
         VideoScrambleQuestionFragment fragment = (VideoScrambleQuestionFragment)this.target;
         PlayerState state = (PlayerState)value;
         LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new VideoScrambleTooltipTask(state, fragment, null));
         return;
      }
      }
   }
}
