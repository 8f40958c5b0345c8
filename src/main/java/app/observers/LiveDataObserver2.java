/*
 * Routes one LiveData update to one of thirty screen-specific handlers, picked by the kind code
 * fixed at construction, with the stored target cast to the activity, fragment or helper that
 * handler serves. Kinds 0 to 28 each have their own case, and any other value falls to the
 * spelling-bee reading handler. Many handlers skip null values, then either change views directly
 * or launch work in the target's lifecycle scope so it is cancelled with that lifecycle. The kind,
 * the target type and the type the LiveData emits must all match, or the casts throw
 * ClassCastException.
 */
package app.observers;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.obleza.DeleteAllAlarmAction;
import app.binding.VideoPlayerBinding;
import app.ui.CardCheckUpTestFragment;
import app.ui.CheckUpTestStartLambda;
import app.util.SingleLiveEvent;
import app.home.HomeContainerStartCoroutine;
import app.home.SetThemeInfoLambda;
import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment;
import app.lesson.result.ReviewWordFragment;
import app.lesson.result.WordDetailDialogOpener;
import app.common.ProblemCheckKt;
import app.constants.WordConstantsKt;
import navigation.NavigationHelper;
import navigation.ParticleEmitterConfig;
import app.review.patterndetail.PageIndexScrollActionKt;
import app.review.patterndetail.PlayerFragmentClick;
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.ExamplePlayerFragment;
import app.lesson.patternintro.LessonStartPageJump;
import app.lesson.patternintro.PatternIntroUnscrambleFragment;
import app.lesson.patternintro.PatternIntroUnscrambleWordIndexCoroutineKt;
import app.lesson.patternintro.SampleSentencesFragment;
import app.hilt.fragments.SubscribeIntroBindCoroutineKt;
import app.problem2.ProblemState;
import app.problem2.ProblemViewModel;
import app.injection.ChoiceMeanColorTone;
import app.injection.ScrambleHintUpdate;
import app.injection.SentenceShowHintKt;
import app.injection.SpeedMatchProblemObserver;
import app.injection.SpellingBeeDestinationProblemObserverKt;
import app.injection.SpellingBeeListeningProblemObserverKt;
import app.lesson.speaking.SpeakingEvaluator;
import app.support.AppHelpers;
import androidx.core.os.BundleKt;
import app.exercise.TopLeftTooltipCoroutine;
import app.fragment.TrainingGameResultFragment;
import unnamed.ProblemHelpersKt;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.PlayerActivity;
import com.jalnelia.mangolingo.activities.SubscribeActivity;
import com.jalnelia.mangolingo.activities.main.MainActivity;
import com.jalnelia.mangolingo.activities.splash.SplashActivity;
import com.jalnelia.mangolingo.data.ParseKt;
import com.jalnelia.mangolingo.data.entity.User;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme;
import com.jalnelia.mangolingo.db.Alarm;
import com.jalnelia.mangolingo.db.AlarmType;
import com.jalnelia.mangolingo.db.SimpleWord;
import com.jalnelia.mangolingo.db.Word;
import com.jalnelia.mangolingo.fragments.home.HomeContainerFragment;
import com.jalnelia.mangolingo.fragments.home.HomeFragment;
import com.jalnelia.mangolingo.fragments.home.StartNewRoundFragment;
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType;
import com.jalnelia.mangolingo.fragments.lesson.LessonToolTipFragment;
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.LessonStartFragment;
import com.jalnelia.mangolingo.fragments.main.AlarmListFragment;
import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.ChoiceMeanFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.DictationFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.DictationRefreshCoroutineKt;
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeListeningFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeReadingFragment;
import com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel;
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo;

import java.util.List;

public final class LiveDataObserver2 implements Observer {
    /**
     * Selects the case in onChanged and never changes, so one instance always serves the same
     * screen.
     */
    public final int kind;
    /**
     * Stored untyped and cast inside each case to the class that case expects.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // Kept in a local so every case reads the same target reference.
        Object obj2 = this.target;
        String pos;
        switch (this.kind) {
            case 0:
                PlayerActivity this$0 = (PlayerActivity) obj2;
                Double speed = (Double) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null speed leaves the player unchanged.
                if (speed != null) {
                    speed.doubleValue();
                    VideoPlayerBinding playerBinding = this$0.binding;
                    // binding is a lateinit property of the activity, so reading it before it is
                    // set throws UninitializedPropertyAccessException instead of updating the
                    // player.
                    if (playerBinding != null) {
                        playerBinding.player.update(speed);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 1:
                SubscribeActivity subscribeActivity = (SubscribeActivity) obj2;
                Boolean bool = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeActivity, "this$0");
                // The Boolean is passed on as delivered, null included, to the loading coroutine
                // in the activity's lifecycle scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(subscribeActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> SubscribeLoadingCoroutineKt.SubscribeLoadingCoroutine(subscribeActivity, bool, continuation));
                return;
            case 2:
                Alarm alarm = (Alarm) obj;
                MainActivity mainActivity = (MainActivity) obj2;
                int defaultFlag3 = MainActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The alarm's contents, null included, are not read: any update switches the
                // bottom navigation to the booster item unless selectedTab is already 3.
                if (mainActivity.selectedTab != 3) {
                    ((BottomNavigationView) mainActivity.getBinding().bottomNavigation).setSelectedItemId(R.id.nav_booster_item);
                    return;
                }
                return;
            case 3:
                Bundle bundle = (Bundle) obj;
                SplashActivity.BundleLoadTask waitTask = (SplashActivity.BundleLoadTask) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(waitTask, "this$0");
                // Only a non-null bundle finishes the wait task, and null leaves it running.
                if (bundle != null) {
                    waitTask.finish();
                    return;
                }
                return;
            case 4:
                Bundle bundle2 = (Bundle) obj;
                SplashActivity.BundleLoadTask fetchTask = (SplashActivity.BundleLoadTask) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fetchTask, "this$0");
                // Same rule as case 3, applied to a separate task instance.
                if (bundle2 != null) {
                    fetchTask.finish();
                    return;
                }
                return;
            case 5:
                kotlin.Result result = (kotlin.Result) obj;
                SplashActivity.ResultLoadTask resultTask = (SplashActivity.ResultLoadTask) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultTask, "this$0");
                // The task finishes on every Result, success or failure, without looking at its
                // contents.
                resultTask.finish();
                return;
            case 6:
                ParticleEmitterConfig particleEmitterConfig = (ParticleEmitterConfig) obj;
                HomeContainerFragment this$02 = (HomeContainerFragment) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null config skips the start coroutine.
                if (particleEmitterConfig != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$02), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
                        new HomeContainerStartCoroutine(this$02, particleEmitterConfig).invoke();
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
            case 7:
                Alarm alarm2 = (Alarm) obj;
                HomeFragment homeFragment = (HomeFragment) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Navigation happens only for a non-null alarm with data whose type is
                // TYPE_VISIT_CARD_PACK, and every other alarm returns with no change.
                if (alarm2 != null && alarm2.getData() != null) {
                    AlarmType alarmType3 = alarm2.getType();
                    if (alarmType3 != null) {
                        switch (alarmType3 == AlarmType.TYPE_VISIT_CARD_PACK ? 1 : 0) {
                            case 1:
                                // The view model's card-pack alarm is set to null before parsing,
                                // so it stays cleared even when the pack type below is
                                // unrecognised and nothing opens.
                                homeFragment.getAlarmViewModel().getCardPackAlarm().setValue(null);
                                // Parses the data string as a JSON object. Without a card_pack key
                                // the pack type stays null, which leads to the return branch
                                // below.
                                com.google.gson.JsonObject jsonObject = (com.google.gson.JsonObject) ParseKt.getGson().fromJson(alarm2.getData(), com.google.gson.JsonObject.class);
                                boolean z2 = false;
                                if (jsonObject != null && jsonObject.has("card_pack")) {
                                    z2 = true;
                                }
                                ObveRioType cardPackType = null;
                                if (z2) {
                                    cardPackType = ObveRioType.ObveRioTypeResolver.fromType(jsonObject.get("card_pack").getAsString());
                                }
                                // The same data is parsed again, so jsonObject2 has the same
                                // content as jsonObject and is only used for the id lookup.
                                com.google.gson.JsonObject jsonObject2 = (com.google.gson.JsonObject) ParseKt.getGson().fromJson(alarm2.getData(), com.google.gson.JsonObject.class);
                                // LESSON maps to 1 and TOPIC to 2, and any other or null type
                                // gives -1 and returns without navigating. Example: a LESSON pack
                                // whose data has lesson_index 5 yields cardArgs holding
                                // lesson_index=5.
                                int packIndex = cardPackType == ObveRioType.LESSON ? 1 : cardPackType == ObveRioType.TOPIC ? 2 : -1;
                                Bundle cardArgs;
                                if (packIndex == 1) {
                                    kotlin.Pair[] pairs = new kotlin.Pair[1];
                                    // If the data lacks lesson_index, get returns null and
                                    // getAsInt throws NullPointerException. topic_id below follows
                                    // the same rule.
                                    Integer lessonId = jsonObject2.get("lesson_index").getAsInt();
                                    pairs[0] = new kotlin.Pair<>("lesson_index", lessonId);
                                    cardArgs = BundleKt.bundleOf(pairs);
                                } else if (packIndex == 2) {
                                    kotlin.Pair[] pairs2 = new kotlin.Pair[1];
                                    Integer topicId = jsonObject2.get("topic_id").getAsInt();
                                    pairs2[0] = new kotlin.Pair<>("topic_id", topicId);
                                    cardArgs = BundleKt.bundleOf(pairs2);
                                } else {
                                    return;
                                }
                                NavigationHelper navigator = homeFragment.getNavigator();
                                Bundle infoBundle = new Bundle();
                                // The pack type and its id bundle are wrapped in ObveRioInfo and
                                // written into a new bundle, which becomes the navigation
                                // arguments for homeContainerFragment.
                                ObveRioInfo.Companion.putInBundle(infoBundle,
                                        new ObveRioInfo(cardPackType, 0, null, cardArgs));
                                NavigationHelper.navigate(navigator, R.id.homeContainerFragment, infoBundle);
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                }
                return;
            case 8:
                StartNewRoundFragment startNewRoundFragment = (StartNewRoundFragment) obj2;
                MainTheme theme = (MainTheme) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startNewRoundFragment, "this$0");
                // The theme is passed as delivered, null included, to SetThemeInfoLambda in the
                // fragment's lifecycle scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(startNewRoundFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetThemeInfoLambda(startNewRoundFragment, theme));
                return;
            case 9:
                CardCheckUpTestFragment this$03 = (CardCheckUpTestFragment) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The Boolean goes to CheckUpTestStartLambda unchecked, so null handling is left
                // to that lambda.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$03), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckUpTestStartLambda((Boolean) obj, this$03));
                return;
            case 10:
                LessonToolTipFragment lessonToolTipFragment = (LessonToolTipFragment) obj2;
                Boolean bool2 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lessonToolTipFragment, "this$0");
                // Unboxing with booleanValue throws NullPointerException on a null value, so a
                // null emission fails here instead of being skipped.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lessonToolTipFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TopLeftTooltipCoroutine(lessonToolTipFragment, bool2.booleanValue(), null));
                return;
            case 11:
                ExamplePlayerFragment examplePlayerFragment = (ExamplePlayerFragment) obj2;
                Boolean bool3 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(examplePlayerFragment, "this$0");
                // Any value, true or false, resets started, and the Boolean itself is never read.
                examplePlayerFragment.started = false;
                return;
            case 12:
                Integer num = (Integer) obj;
                LessonStartFragment lessonStartFragment = (LessonStartFragment) obj2;
                // This case has no target check, and a null page index is skipped.
                if (num != null) {
                    num.intValue();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lessonStartFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
                        new LessonStartPageJump(lessonStartFragment, num).invoke();
                        return Unit.INSTANCE;
                    });
                }
                return;
            case 13:
                SampleSentencesFragment sampleSentencesFragment = (SampleSentencesFragment) obj2;
                SpeakingEvaluator.EvaluationResult result2 = (SpeakingEvaluator.EvaluationResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sampleSentencesFragment, "this$0");
                // Speech is stopped only when the evaluation result is null or not valid and the
                // engine is speaking. A valid result leaves speech playing.
                if (!(result2 != null && result2.isValid())) {
                    TextToSpeech textToSpeech = sampleSentencesFragment.tts;
                    TextToSpeech textToSpeech2;
                    if ((textToSpeech != null && textToSpeech.isSpeaking()) && (textToSpeech2 = sampleSentencesFragment.tts) != null) {
                        textToSpeech2.stop();
                        return;
                    }
                    return;
                }
                return;
            case 14:
                kotlin.Triple scrambleState = (kotlin.Triple) obj;
                PatternIntroUnscrambleFragment patternIntroUnscrambleFragment = (PatternIntroUnscrambleFragment) obj2;
                PatternIntroUnscrambleFragment.Companion companion2 = PatternIntroUnscrambleFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(patternIntroUnscrambleFragment, "this$0");
                // A null triple skips the word-index update.
                if (scrambleState != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(patternIntroUnscrambleFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> PatternIntroUnscrambleWordIndexCoroutineKt.updateWordIndex(patternIntroUnscrambleFragment, scrambleState, launchContinuation));
                    return;
                }
                return;
            case 15:
                Boolean bool4 = (Boolean) obj;
                CertificationNotifyFragment certificationNotifyFragment = (CertificationNotifyFragment) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(certificationNotifyFragment, "this$0");
                // A null issuable flag throws NullPointerException here instead of falling through
                // to observeState.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool4, "issuable");
                // When issuable, a new certificate issue event is observed on the view lifecycle
                // through ObserverDispatcher kind 10. Otherwise the fragment falls back to
                // observeState.
                if (bool4.booleanValue()) {
                    SingleLiveEvent issueEvent = certificationNotifyFragment.getViewModel().issueCertificate();
                    LifecycleOwner viewLifecycleOwner = certificationNotifyFragment.getViewLifecycleOwner();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                    issueEvent.observe(viewLifecycleOwner, new ObserverDispatcher(certificationNotifyFragment, 10));
                    return;
                }
                certificationNotifyFragment.observeState();
                return;
            case 16:
                ReviewWordFragment reviewWordFragment = (ReviewWordFragment) obj2;
                kotlin.Result wordResult = (kotlin.Result) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reviewWordFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wordResult, "wordResult");
                // A value of type kotlin.Result.Failure counts as no word. Any other value is cast to Word,
                // and a null Word opens nothing.
                Object wordValue = app.util.ResultUtilKt.getOrNull(wordResult);
                Object found = null;
                if (!(wordValue instanceof kotlin.Result.Failure)) {
                    found = wordValue;
                }
                Word word = (Word) found;
                if (word != null) {
                    new WordDetailDialogOpener(reviewWordFragment, word).invoke();
                    return;
                }
                return;
            case 17:
                Integer num2 = (Integer) obj;
                PlayerFragmentClick this$1 = (PlayerFragmentClick) obj2;
                // A null page index is skipped, and this case has no target check.
                if (num2 != null) {
                    num2.intValue();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { PageIndexScrollActionKt.pageIndexScrollAction(this$1, num2); return Unit.INSTANCE; });
                }
                return;
            case 18:
                Boolean bool5 = (Boolean) obj;
                TrainingGameResultFragment this$04 = (TrainingGameResultFragment) obj2;
                // No target check here, and the binding is read directly on each update.
                View textView = this$04.getBinding().newRecord;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.newRecord");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool5, "it");
                // 0 is View.VISIBLE and 8 is View.GONE, so the new-record label is shown only for
                // true.
                textView.setVisibility(bool5.booleanValue() ? 0 : 8);
                // The message colour is set to colorPrimary on every update, whatever the flag.
                this$04.getBinding().messageText.setTextColor(this$04.getResources().getColor(R.color.colorPrimary, null));
                return;
            case 19:
                Boolean bool6 = (Boolean) obj;
                AlarmListFragment alarmListFragment = (AlarmListFragment) obj2;
                // A null flag does nothing. Any non-null value, true or false, empties the list
                // and switches to the empty-state views.
                if (bool6 != null) {
                    bool6.booleanValue();
                    AlarmListFragment.Companion companion3 = AlarmListFragment.Companion;
                    RecyclerView.Adapter<?> adapter = alarmListFragment.getBinding().list.getAdapter();
                    if (adapter instanceof AlarmListFragment.AlarmAdapter) {
                        AlarmListFragment.AlarmAdapter alarmAdapter = (AlarmListFragment.AlarmAdapter) adapter;
                        // The size is read before clearing so notifyItemRangeRemoved reports the
                        // exact range. For example, 4 alarms give a removal of positions 0 to 3.
                        int removedCount = alarmAdapter.alarms.size();
                        alarmAdapter.alarms.clear();
                        alarmAdapter.notifyItemRangeRemoved(0, removedCount);
                    }
                    View view = alarmListFragment.getBinding().deleteAllAlarm;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.deleteAllAlarm");
                    // 8 hides the delete-all button, and the 0 values below show the empty-state
                    // view and the guideline.
                    view.setVisibility(8);
                    View view2 = alarmListFragment.getBinding().noAlarm;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "binding.noAlarm");
                    view2.setVisibility(0);
                    View view3 = alarmListFragment.getBinding().guideline;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view3, "binding.guideline");
                    view3.setVisibility(0);
                    // The view changes above are made before DeleteAllAlarmAction is launched in
                    // the fragment's lifecycle scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(alarmListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
                        new DeleteAllAlarmAction(alarmListFragment).run();
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
            case 20:
                SubscribeListFragment subscribeListFragment = (SubscribeListFragment) obj2;
                User user = (User) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeListFragment, "this$0");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(subscribeListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { SubscribeIntroBindCoroutineKt.subscribeIntroBindCoroutine(subscribeListFragment, user); return Unit.INSTANCE; });
                return;
            case 21:
                kotlin.Result result3 = (kotlin.Result) obj;
                ProblemBaseFragment problemBaseFragment = (ProblemBaseFragment) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(problemBaseFragment, "this$0");
                // The hint and speed controls change only when the result carries problem info and
                // its state is READY. A null result or any other state leaves them as they are.
                if (result3 != null) {
                    ProblemInfo problemInfo = AppHelpers.getProblemInfo(app.util.ResultUtilKt.getOrNull(result3));
                    if (problemInfo != null && AppHelpers.getProblemState(app.util.ResultUtilKt.getOrNull(result3)) == ProblemState.READY) {
                        ProblemBaseFragment.UiState uiState = problemBaseFragment.uiState;
                        // HintShown shows the hint button only for checkable problem types and
                        // hides the speed control. SpeedControllerShown does the reverse, and any
                        // other state hides both. 4 is View.INVISIBLE, which keeps the layout
                        // space, while 8 is GONE.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(uiState, ProblemBaseFragment.UiState.HintShown.INSTANCE)) {
                            boolean isCheckableType = ProblemHelpersKt.isCheckableType(problemInfo);
                            View view4 = problemBaseFragment.getBinding().hintButton;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view4, "binding.hint");
                            view4.setVisibility(isCheckableType ? 0 : 8);
                            // The enabled state follows visibility, so a hidden hint button cannot
                            // be pressed.
                            problemBaseFragment.getBinding().hintButton.setEnabled(isCheckableType);
                            View view5 = problemBaseFragment.getBinding().speedToggle;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view5, "binding.speedController");
                            view5.setVisibility(4);
                            return;
                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(uiState, ProblemBaseFragment.UiState.SpeedControllerShown.INSTANCE)) {
                            View view6 = problemBaseFragment.getBinding().hintButton;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view6, "binding.hint");
                            view6.setVisibility(4);
                            View view7 = problemBaseFragment.getBinding().speedToggle;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view7, "binding.speedController");
                            view7.setVisibility(0);
                            return;
                        } else {
                            View view8 = problemBaseFragment.getBinding().hintButton;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view8, "binding.hint");
                            view8.setVisibility(4);
                            View view9 = problemBaseFragment.getBinding().speedToggle;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view9, "binding.speedController");
                            view9.setVisibility(4);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 22:
                kotlin.Pair pair = (kotlin.Pair) obj;
                ChoiceMeanFragment choiceMeanFragment = (ChoiceMeanFragment) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(choiceMeanFragment, "this$0");
                if (pair != null) {
                    // Only the pair's first element, read as an int, reaches ChoiceMeanColorTone.
                    int intValue = ((Number) pair.getFirst()).intValue();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(choiceMeanFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { ChoiceMeanColorTone.INSTANCE.invoke(choiceMeanFragment, intValue); return Unit.INSTANCE; });
                    return;
                }
                return;
            case 23:
                DictationFragment this$05 = (DictationFragment) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$05, "this$0");
                // obj is cast to Boolean inside the coroutine when it runs, not at the time of the
                // update.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$05), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { DictationRefreshCoroutineKt.requestShowHintsIfNeeded((Boolean) obj, this$05); return Unit.INSTANCE; });
                return;
            case 24:
                List accepted = (List) obj;
                ScrambleFlexibleLayoutFragment scrambleFlexibleLayoutFragment = (ScrambleFlexibleLayoutFragment) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scrambleFlexibleLayoutFragment, "this$0");
                // A missing view model or a null or empty accepted list skips the hint update.
                if (scrambleFlexibleLayoutFragment.viewModel != null && accepted != null && (!accepted.isEmpty())) {
                    ProblemViewModel problemViewModel = scrambleFlexibleLayoutFragment.viewModel;
                    LiveData hintWordsData;
                    // Hint words are read from the view model's LiveData value at the time of this
                    // update, not observed.
                    List hintWords = (problemViewModel == null || (hintWordsData = problemViewModel.hintWords) == null) ? null : (List) hintWordsData.getValue();
                    // When no hint words are available, kotlin.collections.CollectionsKt.emptyList() is passed in their place.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(scrambleFlexibleLayoutFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { ScrambleHintUpdate.INSTANCE.invoke(accepted, hintWords != null ? hintWords : kotlin.collections.CollectionsKt.emptyList(), scrambleFlexibleLayoutFragment); return Unit.INSTANCE; });
                    return;
                }
                return;
            case 25:
                SentenceListenAndSpeakFragment this$06 = (SentenceListenAndSpeakFragment) obj2;
                Boolean showHint = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Comparing with Boolean.FALSE treats null like true, so only an explicit false
                // launches sentenceShowHint.
                if (kotlin.jvm.internal.Intrinsics.areEqual(showHint, Boolean.FALSE)) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$06), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { SentenceShowHintKt.sentenceShowHint(this$06); return Unit.INSTANCE; });
                    return;
                }
                return;
            case 26:
                kotlin.Result result4 = (kotlin.Result) obj;
                SpeedMatchFragment speedMatchFragment = (SpeedMatchFragment) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(speedMatchFragment, "this$0");
                // shouldUpdate decides whether this result is applied at all. Case 28 uses the
                // same gate.
                if (ProblemCheckKt.shouldUpdate(speedMatchFragment, result4)) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(speedMatchFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpeedMatchProblemObserver(result4, speedMatchFragment));
                    return;
                }
                return;
            case 27:
                kotlin.Result result5 = (kotlin.Result) obj;
                SpellingBeeDestinationFragment spellingBeeDestinationFragment = (SpellingBeeDestinationFragment) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(spellingBeeDestinationFragment, "this$0");
                // Unlike cases 26 and 28, every result is launched here without a shouldUpdate
                // check.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(spellingBeeDestinationFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> {
                    SpellingBeeDestinationProblemObserverKt.spellingBeeDestinationProblemObserver(spellingBeeDestinationFragment, result5);
                    return Unit.INSTANCE;
                });
                return;
            case 28:
                kotlin.Result result6 = (kotlin.Result) obj;
                SpellingBeeListeningFragment spellingBeeListeningFragment = (SpellingBeeListeningFragment) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(spellingBeeListeningFragment, "this$0");
                if (ProblemCheckKt.shouldUpdate(spellingBeeListeningFragment, result6)) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(spellingBeeListeningFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { SpellingBeeListeningProblemObserverKt.spellingBeeListeningProblemObserver(result6, spellingBeeListeningFragment); return Unit.INSTANCE; });
                    return;
                }
                return;
            // Any kind above 28 lands here, with the target treated as SpellingBeeReadingFragment
            // and the value as SimpleWord.
            default:
                SimpleWord simpleWord = (SimpleWord) obj;
                SpellingBeeReadingFragment spellingBeeReadingFragment = (SpellingBeeReadingFragment) obj2;
                if (simpleWord != null) {
                    TextView textView2 = spellingBeeReadingFragment.getBinding().wordDefinition;
                    Object[] objArr = new Object[2];
                    String pos2 = simpleWord.getPos();
                    // Map the part of speech to its display form; null when unknown
                    int gregorianCharacters = 0;
                    // This scans the part-of-speech tags and their display names (same index).
                    // A tag or an already-display name both yield the
                    // display name; no match leaves pos null.
                    while (true) {
                        // The bound is the size of PART_OF_SPEECH, so PART_OF_SPEECH_NAME must be
                        // at least as long or get throws IndexOutOfBoundsException.
                        if (gregorianCharacters >= WordConstantsKt.getPART_OF_SPEECH().size()) {
                            pos = null;
                            break;
                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(WordConstantsKt.getPART_OF_SPEECH().get(gregorianCharacters), pos2)) {
                            // Example: if getPos returns the tag at index 2, the loop stops there
                            // and uses the display name at index 2.
                            pos = WordConstantsKt.getPART_OF_SPEECH_NAME().get(gregorianCharacters);
                            break;
                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(WordConstantsKt.getPART_OF_SPEECH_NAME().get(gregorianCharacters), pos2)) {
                            pos = WordConstantsKt.getPART_OF_SPEECH_NAME().get(gregorianCharacters);
                            break;
                        } else {
                            gregorianCharacters++;
                        }
                    }
                    // When no entry matched, null is passed as the first format argument.
                    objArr[0] = pos;
                    objArr[1] = simpleWord.getDefinition();
                    // Fills word_definition_formatter with the display part of speech and then the
                    // definition.
                    textView2.setText(spellingBeeReadingFragment.getString(R.string.word_definition_formatter, objArr));
                    return;
                }
                return;
        }
    }

    /**
     * Kind and target must be chosen together to match one case in onChanged.
     */
    public LiveDataObserver2(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
