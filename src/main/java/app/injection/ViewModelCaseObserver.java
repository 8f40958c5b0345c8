/*
 * Dispatches LiveData emissions from many screens through a single Observer class. The constructor
 * fixes a target object and a caseIndex, and onChanged casts the target and the emitted value to
 * the types that case expects before handing them on. Most fragment cases start a coroutine in the
 * target's lifecycle scope, either with launchWhenStarted, which waits until the fragment is
 * started, or with BuildersKt.launch, which does not wait. Cases 11, 16 and 19 also touch views
 * directly, while case 20 and the default update view model LiveData. A target that does not match
 * its index throws ClassCastException on the first emission.
 */
package app.injection;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Context;
import android.os.BaseBundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik;
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme;
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme;
import com.jalnelia.mangolingo.db.Alarm;
import com.jalnelia.mangolingo.db.Word;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerTask;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleQuestionFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleSingleTrialFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.YesNoSentenceFragment;
import com.jalnelia.mangolingo.fragments.profile.ProfileContainerFragment;
import com.jalnelia.mangolingo.fragments.profile.level.LevelDescriptionFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.garvavik.GarvaVikSettingContainerFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.garvavik.GarvaVikSettingFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.LevelTestGuideFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment;
import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment;
import com.jalnelia.mangolingo.fragments.theme.ThemeContainerFragment;
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment;
import com.jalnelia.mangolingo.fragments.topic.MainTopicsFragment;
import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorMiddleFragment;
import com.jalnelia.mangolingo.util.AnimationDirection;
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel;
import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingPage;
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import analytics2.Analytics;
import color.CertificationNotifyMapper;
import app.hilt.support.WordDetailFragment;
import navigation.ParticleEmitterConfig;
import app.garvavik.NavigationEventHandler;
import app.level.LevelDataPrepareAction;
import app.leveltest.ChanceCountTextUpdater;
import mainTheme.LoadCancelThemeDialogAd;
import app.problem2.ProblemViewModel;
import app.profile.fragments.ProfileContainerAlarmCoroutine;
import app.util.ResultUtilKt;
import app.profile.coroutine.SetPreviousGarvaVikContinuation;
import app.signup.SurveyPageContinuation;
import app.model.SpeechState;
import androidx.collection.SparseArrayCompat;
import app.welroro.LanguageRowBinder;
import app.theme.navigation.SetNavigationContinuation;
import app.viewmodel.themedetail.MainThemeDetailViewModel;
import app.hilt.fragments2.EmptyTopicsCoroutine;
import fragments.topic.outro.ProblemObserverCoroutine;
import app.ui.common.FragmentExtensionsKt;

// Shared observer; caseIndex selects which target and handler the observed value goes to.
public final class ViewModelCaseObserver implements androidx.lifecycle.Observer {
    /**
     * Fixed at construction; the values 0 through 20 select an explicit case, and any other value,
     * including a negative one, reaches the default branch.
     */
    public final int caseIndex;
    /**
     * Cast in onChanged to the class the chosen case needs: a fragment for cases 0 to 19,
     * MainThemeViewModel for case 20 and MainThemeDetailViewModel for the default.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // The initial true is never read, because case 9 and case 20, the only users, assign flag
        // before testing it.
        boolean flag = true;

        switch (this.caseIndex) {
            case 0: {
                SpellingBeeSourceFragment spellingBeeSourceFragment = (SpellingBeeSourceFragment) this.target;
                kotlin.Pair pair = (kotlin.Pair) obj;
                // A null pair is dropped; otherwise the color tone work is queued until the
                // fragment's lifecycle reaches started.
                if (pair != null) {
                    LifecycleOwnerKt.getLifecycleScope(spellingBeeSourceFragment).launchWhenStarted(new SpellingBeeColorToneObserver(spellingBeeSourceFragment, pair, null));
                    return;
                }
                return;
            }
            case 1: {
                VideoChoiceAnswerFragment videoChoiceAnswerFragment = (VideoChoiceAnswerFragment) this.target;
                Boolean bool = (Boolean) obj;
                // Null emissions are ignored, and the non-null Boolean is passed to
                // VideoChoiceAnswerTask as is.
                if (bool != null) {
                    bool.booleanValue();
                    LifecycleOwnerKt.getLifecycleScope(videoChoiceAnswerFragment).launchWhenStarted(new VideoChoiceAnswerTask(videoChoiceAnswerFragment, bool));
                    return;
                }
                return;
            }
            case 2: {
                VideoScrambleMultipleTrialsFragment videoScrambleMultipleTrialsFragment = (VideoScrambleMultipleTrialsFragment) this.target;
                List list = (List) obj;
                ProblemViewModel problemViewModel = videoScrambleMultipleTrialsFragment.problemViewModel;
                // Nothing is scheduled until the fragment has a view model and the emission is a
                // list; a null liveValue or a null current value stops the case as well.
                if (problemViewModel == null || list == null) {
                    return;
                }
                LiveData liveVo = problemViewModel.liveValue;
                if (liveVo != null) {
                    SparseArrayCompat liveValueState = (SparseArrayCompat) liveVo.getValue();
                    if (liveValueState == null) {
                        return;
                    }
                    // Hidden are the slots still open (no word placed in them); the others show the list's words.
                    final SparseArrayCompat open = liveValueState.clone();
                    // Removes every key in getWordIndices from the clone, so open keeps only the
                    // unfilled slots. For example, if liveValue has keys 0, 1 and 2 and
                    // wordIndices has keys 0 and 2, only key 1 is left. The view model's own array
                    // stays unchanged.
                    for (int i = 0; i < problemViewModel.getWordIndices().size(); i++) open.remove(problemViewModel.getWordIndices().keyAt(i));
                    // The lambda captures this emission's list and open set, so the update still
                    // uses them even if the fragment reaches started much later.
                    LifecycleOwnerKt.getLifecycleScope(videoScrambleMultipleTrialsFragment).launchWhenStarted((launchScope, launchContinuation) -> { VideoScrambleAnswerUpdaterKt.updateVideoScrambleAnswers(list, videoScrambleMultipleTrialsFragment, open); return Unit.INSTANCE; });
                    return;
                }
                return;
            }
            case 3: {
                VideoScrambleQuestionFragment videoScrambleQuestionFragment = (VideoScrambleQuestionFragment) this.target;
                kotlin.Result result = (kotlin.Result) obj;
                // The Result is passed on without any success or null check, and the lambda
                // returns Unit after a plain, non-suspending call.
                LifecycleOwnerKt.getLifecycleScope(videoScrambleQuestionFragment).launchWhenStarted((launchScope, launchContinuation) -> { VideoScrambleProblemObserver.INSTANCE.invoke(result, videoScrambleQuestionFragment); return Unit.INSTANCE; });
                return;
            }
            case 4: {
                VideoScrambleSingleTrialFragment videoScrambleSingleTrialFragment = (VideoScrambleSingleTrialFragment) this.target;
                kotlin.Result result = (kotlin.Result) obj;
                // Unlike cases 3 and 7, the lambda returns what invokeSuspend returns and passes
                // launchContinuation, so the observer can suspend inside the launched block.
                LifecycleOwnerKt.getLifecycleScope(videoScrambleSingleTrialFragment).launchWhenStarted((launchScope, launchContinuation) -> VideoScrambleSingleTrialProblemObserver.INSTANCE.invokeSuspend(result, videoScrambleSingleTrialFragment, launchContinuation));
                return;
            }
            case 5: {
                VideoSpeakFragment videoSpeakFragment = (VideoSpeakFragment) this.target;
                SpeechState speechState = (SpeechState) obj;
                LifecycleOwnerKt.getLifecycleScope(videoSpeakFragment).launchWhenStarted(new ListeningStateContinuation(speechState, videoSpeakFragment, null));
                return;
            }
            case 6: {
                VideoSpeakWithMicFragment videoSpeakWithMicFragment = (VideoSpeakWithMicFragment) this.target;
                kotlin.Result result = (kotlin.Result) obj;
                // Only results that shouldHandle accepts start a job, and BuildersKt.launch with
                // CoroutineStart.DEFAULT does not wait for the started state the way
                // launchWhenStarted does.
                if (CertificationNotifyMapper.shouldHandle(videoSpeakWithMicFragment, result)) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videoSpeakWithMicFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> VideoProblemObserverJobKt.VideoProblemObserverJob(result, videoSpeakWithMicFragment, continuation));
                    return;
                }
                return;
            }
            case 7: {
                YesNoSentenceFragment yesNoSentenceFragment = (YesNoSentenceFragment) this.target;
                kotlin.Result result = (kotlin.Result) obj;
                LifecycleOwnerKt.getLifecycleScope(yesNoSentenceFragment).launchWhenStarted((launchScope, launchContinuation) -> {
                    new YesNoProblemObserver(yesNoSentenceFragment, result).invokeSuspend();
                    return Unit.INSTANCE;
                });
                return;
            }
            case 8: {
                ProfileContainerFragment profileContainerFragment = (ProfileContainerFragment) this.target;
                Alarm alarm = (Alarm) obj;
                LifecycleOwnerKt.getLifecycleScope(profileContainerFragment).launchWhenStarted(new ProfileContainerAlarmCoroutine(alarm, profileContainerFragment, null));
                return;
            }
            case 9: {
                LevelDescriptionFragment levelDescriptionFragment = (LevelDescriptionFragment) this.target;
                kotlin.Result result = (kotlin.Result) obj;
                BaseBundle arguments = levelDescriptionFragment.getArguments();
                // flag is true only when arguments exist and hold a non-null value under
                // level_description_fragment_key. The screen view is logged only when that value
                // is missing, and the data job is launched in both cases.
                flag = (arguments != null ? arguments.get("level_description_fragment_key") : null) != null;
                if (!flag) {
                    Analytics.instance.logScreenView("mypage_coachscomment", null);
                }
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(levelDescriptionFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new LevelDataPrepareAction(levelDescriptionFragment, result).run(launchContinuation));
                return;
            }
            case 10: {
                GarvaVikSettingContainerFragment garvaVikSettingContainerFragment = (GarvaVikSettingContainerFragment) this.target;
                ParticleEmitterConfig particleEmitterConfig = (ParticleEmitterConfig) obj;
                // A null config is ignored; otherwise the handler runs in a job launched straight
                // away in the fragment's lifecycle scope.
                if (particleEmitterConfig != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(garvaVikSettingContainerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
                        new NavigationEventHandler(garvaVikSettingContainerFragment, particleEmitterConfig).handle();
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
            }
            case 11: {
                GarvaVikSettingFragment garvaVikSettingFragment = (GarvaVikSettingFragment) this.target;
                GarvaVik garvaVik = (GarvaVik) obj;
                if (garvaVik != null) {
                    SettingViewModel viewModel = GarvaVikSettingFragment.viewModelOf(garvaVikSettingFragment);
                    // Saving the previous value runs in the view model's scope, so its lifetime
                    // follows the view model rather than the fragment; the survey is bound right
                    // away, without waiting for that job.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetPreviousGarvaVikContinuation(viewModel, garvaVik, null));
                    LinearLayout linearLayout = garvaVikSettingFragment.getBinding().surveyContainer;
                    garvaVikSettingFragment.bindSurvey(linearLayout, garvaVik);
                    return;
                }
                return;
            }
            case 12: {
                LevelTestGuideFragment levelTestGuideFragment = (LevelTestGuideFragment) this.target;
                Integer num = (Integer) obj;
                // A null count is ignored; a non-null one is passed on to ChanceCountTextUpdater,
                // which runs inside the launched job.
                if (num != null) {
                    num.intValue();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(levelTestGuideFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
                        new ChanceCountTextUpdater(levelTestGuideFragment, num).update();
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
            }
            case 13: {
                WelroRoSettingFragment welroRoSettingFragment = (WelroRoSettingFragment) this.target;
                String str = (String) obj;
                // There is no null check here, so a null string also reaches LanguageRowBinder
                // once the fragment is started.
                LifecycleOwnerKt.getLifecycleScope(welroRoSettingFragment).launchWhenStarted(new LanguageRowBinder(str, welroRoSettingFragment));
                return;
            }
            case 14: {
                SignupFragment signupFragment = (SignupFragment) this.target;
                kotlin.Pair pair = (kotlin.Pair) obj;
                if (pair != null) {
                    // The pair's first element is the page and its second is the animation
                    // direction; both are captured for the deferred continuation.
                    OnBoardingPage page = (OnBoardingPage) pair.getFirst();
                    AnimationDirection animationDirection = (AnimationDirection) pair.getSecond();
                    LifecycleOwnerKt.getLifecycleScope(signupFragment).launchWhenStarted((launchScope, continuation) -> new SurveyPageContinuation(page, signupFragment, animationDirection).invoke(continuation));
                    return;
                }
                return;
            }
            case 15: {
                ThemeContainerFragment themeContainerFragment = (ThemeContainerFragment) this.target;
                ParticleEmitterConfig particleEmitterConfig = (ParticleEmitterConfig) obj;
                if (particleEmitterConfig != null) {
                    // A null config is skipped; otherwise SetNavigationContinuation is launched at
                    // once in the fragment's lifecycle scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(themeContainerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetNavigationContinuation(themeContainerFragment, particleEmitterConfig, null));
                    return;
                }
                return;
            }
            case 16: {
                MainThemeListFragment mainThemeListFragment = (MainThemeListFragment) this.target;
                kotlin.Result result = (kotlin.Result) obj;
                // If the result is a failure, only the dialog job starts. Any other value hides
                // the loading indicator and shows the cancelled toast.
                if (app.util.ResultUtilKt.isFailure(result)) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainThemeListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
                        new LoadCancelThemeDialogAd(mainThemeListFragment).invoke();
                        return Unit.INSTANCE;
                    });
                    return;
                }
                mainThemeListFragment.dismissDialog();
                Context context = mainThemeListFragment.getContext();
                if (context != null) {
                    // A duration of 0 is Toast.LENGTH_SHORT; no toast is shown when the fragment
                    // has no context, but the dialog is still dismissed.
                    Toast.makeText(context, mainThemeListFragment.getString(R.string.inform_main_theme_cancelled), 0).show();
                    return;
                }
                return;
            }
            case 17: {
                MainTopicsFragment mainTopicsFragment = (MainTopicsFragment) this.target;
                Integer num = (Integer) obj;
                // Every emission, null included, launches a new EmptyTopicsCoroutine at once, and
                // neither the fragment nor the value is passed to it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainTopicsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmptyTopicsCoroutine(null));
                return;
            }
            case 18: {
                DraleDorMiddleFragment draleDorMiddleFragment = (DraleDorMiddleFragment) this.target;
                kotlin.Result result = (kotlin.Result) obj;
                // The Result is forwarded unchecked, and ProblemObserverCoroutine runs inside the
                // block once the fragment is started.
                LifecycleOwnerKt.getLifecycleScope(draleDorMiddleFragment).launchWhenStarted((launchScope, continuation) -> new ProblemObserverCoroutine(result, draleDorMiddleFragment).run(continuation));
                return;
            }
            case 19: {
                WordDetailFragment wordDetailFragment = (WordDetailFragment) this.target;
                kotlin.Result result = (kotlin.Result) obj;
                // When onSuccess holds, the value is used as the Word unless it is a failure,
                // in which case word is null and nothing happens.
                if (ResultUtilKt.onSuccess(result, null)) {
                    Object value = app.util.ResultUtilKt.getOrNull(result);
                    Word word = (Word) (!(value instanceof kotlin.Result.Failure) ? value : null);
                    // Teardown guard: the binding is touched only while the fragment still has a
                    // context and is neither removing nor detached.
                    if (word == null || wordDetailFragment.getContext() == null || wordDetailFragment.isRemoving() || wordDetailFragment.isDetached()) {
                        return;
                    }
                    wordDetailFragment.getBinding().progress.setVisibility(8);
                    wordDetailFragment.isSpeaking = false;
                    // With stack set, the word is appended to wordList; otherwise it replaces
                    // index 0, which needs wordList to hold at least one element or set throws.
                    if (wordDetailFragment.stack) {
                        wordDetailFragment.wordList.add(word);
                    } else {
                        wordDetailFragment.wordList.set(0, word);
                    }
                    wordDetailFragment.showWord(word);
                    return;
                }
                // Failure path: progress is hidden and isSpeaking is cleared only for a non-null
                // error on a live fragment, and only an IOException shows the dictionary timeout
                // toast.
                Throwable error = app.util.ResultUtilKt.exceptionOrNull(result);
                if (error == null || wordDetailFragment.getContext() == null || wordDetailFragment.isRemoving() || wordDetailFragment.isDetached()) {
                    return;
                }
                wordDetailFragment.getBinding().progress.setVisibility(8);
                wordDetailFragment.isSpeaking = false;
                if (error instanceof IOException) {
                    String string = wordDetailFragment.getString(R.string.toast_dictionary_timeout);
                    FragmentExtensionsKt.showToast(wordDetailFragment, string);
                    return;
                }
                return;
            }
            case 20: {
                MainThemeViewModel mainThemeViewModel = (MainThemeViewModel) this.target;
                UserTheme userTheme = (UserTheme) obj;
                androidx.lifecycle.MutableLiveData selectedTheme = mainThemeViewModel.selectedThemeMediator;

                Object selected = null;
                // Finds the first theme whose id equals the user's current theme id; with ids 3, 7
                // and 9 and a current id of 7, the second theme is selected.
                List<MainTheme> themes = (List<MainTheme>) mainThemeViewModel.mainThemeList.getValue();
                if (themes != null) {
                    Iterator<MainTheme> iterator = themes.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        MainTheme theme = iterator.next();
                        // A null userTheme or a null current id never matches, so selected stays
                        // null and the loop runs to the end.
                        if (userTheme != null) {
                            int id = theme.getId();
                            Integer currentThemeId = userTheme.getCurrentThemeId();
                            flag = currentThemeId != null && id == currentThemeId.intValue();
                        } else {
                            flag = false;
                        }

                        if (flag) {
                            selected = theme;
                            break;
                        }
                    }
                }
                MainTheme mainTheme = (MainTheme) selected;

                // The value is set even when no theme matched or the list was null, so a miss
                // clears the selection rather than keeping the old one.
                selectedTheme.setValue(mainTheme);
                return;
            }
            default: {
                MainThemeDetailViewModel mainThemeDetailViewModel = (MainThemeDetailViewModel) this.target;
                List list = (List) obj;
                // Each emitted list recomputes combinedData from the current values of
                // subThemeListLiveData, currentPatternId and lastVisitedAt, as filtered by
                // requestLimiter.filterPatterns.
                mainThemeDetailViewModel.combinedData.setValue(mainThemeDetailViewModel.requestLimiter.filterPatterns(mainThemeDetailViewModel.subThemeListLiveData.getValue(), list, mainThemeDetailViewModel.currentPatternId.getValue(), mainThemeDetailViewModel.lastVisitedAt.getValue()));
            }
        }
    }

    /**
     * The target comes first and the index second, and the index must match the target's class for
     * onChanged's casts to succeed.
     */
    public ViewModelCaseObserver(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = obj;
    }
}
