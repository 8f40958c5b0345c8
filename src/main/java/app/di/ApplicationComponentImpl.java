/*
 * Activity-scoped component that ActivityComponentBuilderImpl.build() creates. It field-injects
 * four activities, supplies Hilt's default view model factory, and hands out fragment builders
 * that point back at it. The constructor wraps seven ProviderFactory instances, ids 0 to 6, in
 * SingleCheck, so each view model factory is built on first use and reused for this component's
 * lifetime. Those factories keep only the singleton AppComponent and read its repository providers
 * when create runs, combining the caller's runtime arguments with injected repositories. The
 * activity inject methods copy the cached factories into public activity fields.
 */
package app.di;

import app.lesson3.LessonViewModel;
import app.lesson3.LessonViewModelProvider;
import app.model.LessonPart;
import app.lesson.speaking.PatternIntroViewModel;
import app.lesson.speaking.PatternPage;
import app.lesson.speaking.PatternViewModelFactory;
import practice.viewmodel.PracticeInfoViewModel;
import practice.viewmodel.PracticeInfoViewModelCreator;
import practice.viewmodel.PracticeViewModel;
import practice.viewmodel.PracticeViewModelFactory;
import app.problem2.ProblemViewModel;
import app.problem2.ProblemViewModelCreator;
import app.topic.problem.DraleDorViewModel;
import app.topic.problem.DraleDorViewModelCreator;
import video.PlayerFactory;

import com.jalnelia.mangolingo.activities.PlayerActivity;
import com.jalnelia.mangolingo.activities.DraleDorActivity;
import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.activities.splash.SplashActivity;
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo;
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo;
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo;
import com.jalnelia.mangolingo.data.entity.lesson.SamplePatternExample;
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo;
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType;
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType;
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.SingleCheck;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public final class ApplicationComponentImpl extends ActivityComponentBase {
    /**
     * Handed to FragmentComponentImpl so fragments get this component as their activity parent.
     */
    public final ApplicationComponentImpl componentImpl = this;
    public final AppComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    /**
     * Id 0: cached PatternExampleFactory, assigned to PlayerActivity.playerVmFactory.
     */
    public Provider<PlayerFactory> patternExampleFactory;
    /**
     * Id 1: cached DraleDorViewModelCreator, assigned to DraleDorActivity.problemVmFactory.
     */
    public Provider<DraleDorViewModelCreator> sessionFactory;
    /**
     * Id 2: cached PracticeViewModelFactory, injected as LessonActivity.playerHelper.
     */
    public Provider<PracticeViewModelFactory> lessonInfoFactory;
    /**
     * Id 3: cached LessonViewModelProvider, injected as LessonActivity.problemHelper.
     */
    public Provider<LessonViewModelProvider> lessonPlayerFactory;
    /**
     * Id 4: cached ProblemViewModelCreator, injected as LessonActivity.problemAdViewModel.
     */
    public Provider<ProblemViewModelCreator> problemBuilderFactory;
    /**
     * Id 5: cached PatternViewModelFactory, injected as LessonActivity.eventHelper.
     */
    public Provider<PatternViewModelFactory> patternFactory;
    /**
     * Id 6: cached PracticeInfoViewModelCreator, injected as LessonActivity.userAppHistoryVM.
     */
    public Provider<PracticeInfoViewModelCreator> checkUpFactory;

    public ApplicationComponentImpl(
            AppComponent singletonImpl,
            ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;


        // Each id must match a case in ProviderFactory.get(). SingleCheck keeps the first value,
        // so two lessonInfoFactory.get() calls on one component return the same
        // PracticeViewModelFactory. Nothing is built here, so an id with no case only fails, with
        // AssertionError, at the first get().
        this.patternExampleFactory = SingleCheck.provider(new ProviderFactory<>(singletonImpl, 0));
        this.sessionFactory = SingleCheck.provider(new ProviderFactory<>(singletonImpl, 1));
        this.lessonInfoFactory = SingleCheck.provider(new ProviderFactory<>(singletonImpl, 2));
        this.lessonPlayerFactory = SingleCheck.provider(new ProviderFactory<>(singletonImpl, 3));
        this.problemBuilderFactory = SingleCheck.provider(new ProviderFactory<>(singletonImpl, 4));
        this.patternFactory = SingleCheck.provider(new ProviderFactory<>(singletonImpl, 5));
        this.checkUpFactory = SingleCheck.provider(new ProviderFactory<>(singletonImpl, 6));
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The expected size 52 equals the number of class names in the array below. Each name maps
        // to true, and a repeated name would make build() throw IllegalArgumentException.
        ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builderWithExpectedSize(52);
        // Keys are fully qualified view model class names held as strings, so adding a view model
        // means adding its exact name here.
        for (String name : new String[]{"com.jalnelia.mangolingo.viewmodels.account.AccountViewModel", "com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel", "com.jalnelia.mangolingo.viewmodels.ad.AdViewModel", "com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel", "com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkStateViewModel", "com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel", "com.jalnelia.mangolingo.viewmodels.carousel.CarouselViewModel", "com.jalnelia.mangolingo.viewmodels.main.homecard.CertificationNotifyViewModel", "com.jalnelia.mangolingo.viewmodels.lesson.checkup.CheckUpTestViewModel", "com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel", "com.jalnelia.mangolingo.viewmodels.profile.CorrectnessViewModel", "com.jalnelia.mangolingo.viewmodels.practice.GrammarPracticeRequestViewModel", "com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel", "com.jalnelia.mangolingo.viewmodels.navigation.GarvaVikNavViewModel", "com.jalnelia.mangolingo.viewmodels.word.LearningViewModel", "com.jalnelia.mangolingo.viewmodels.profile.LessonHistoryViewModel", "com.jalnelia.mangolingo.viewmodels.main.homecard.LessonPartResultViewModel", "com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel", "com.jalnelia.mangolingo.viewmodels.lesson.leveltest.LevelTestViewModel", "com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel", "com.jalnelia.mangolingo.viewmodels.practice.ListeningPracticeRequestViewModel", "com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel", "com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel", "com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel", "com.jalnelia.mangolingo.viewmodels.lesson.intro.PatternIntroProblemViewModel", "com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel", "com.jalnelia.mangolingo.viewmodels.lesson.practice.PracticeAgainViewModel", "com.jalnelia.mangolingo.viewmodels.ad.ProblemAdViewModel", "com.jalnelia.mangolingo.viewmodels.product.ProductViewModel", "com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel", "com.jalnelia.mangolingo.viewmodels.main.homecard.ReviewPatternDetailViewModel", "com.jalnelia.mangolingo.viewmodels.lesson.review.ReviewWrongAnswerCountViewModel", "com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel", "com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel", "com.jalnelia.mangolingo.viewmodels.word.SimpleWordViewModel", "com.jalnelia.mangolingo.viewmodels.practice.SpeakingPracticeRequestViewModel", "com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel", "com.jalnelia.mangolingo.viewmodels.main.welbevel.WelbeVelViewModel", "com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel", "com.jalnelia.mangolingo.viewmodels.splash.ThemeCacheResetViewModel", "com.jalnelia.mangolingo.viewmodels.theme.ThemeMenuViewModel", "com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel", "com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel", "com.jalnelia.mangolingo.viewmodels.topic.problem.DraleDorNavViewModel", "com.jalnelia.mangolingo.viewmodels.main.UserAttendanceViewModel", "com.jalnelia.mangolingo.viewmodels.profile.UserLevelViewModel", "com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel", "com.jalnelia.mangolingo.viewmodels.version.VersionViewModel", "com.jalnelia.mangolingo.viewmodels.log.VisitViewModel", "com.jalnelia.mangolingo.viewmodels.practice.VocabularyPracticeRequestViewModel", "com.jalnelia.mangolingo.viewmodels.main.homecard.WelcomeCardViewModel", "com.jalnelia.mangolingo.viewmodels.word.WordDetailViewModel"}) {
            keys.put(name, true);
        }
        // Each call builds a new key map and a new ViewModelComponentBuilder from the singleton
        // and retained parents. Nothing here is cached on this component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keys.build()), new ViewModelComponentBuilder(this.singletonImpl, this.activityRetainedImpl));
    }

    /**
     * The body is empty, so calling this has no effect; the same holds for injectMain() and the
     * no-argument inject().
     */
    @Override
    public final void execute() {

    }

    @Override
    public final void inject(DraleDorActivity draleDorActivity) {
        injectDraleDorActivity(draleDorActivity);
    }

    @Override
    public final void injectMain() {

    }

    @Override
    public final void inject() {

    }

    @Override
    public final void onPlayerReady(PlayerActivity playerActivity) {
        injectPlayerActivity(playerActivity);
    }

    @Override
    public final void inject(LessonActivity lessonActivity) {
        injectLessonActivity(lessonActivity);
    }

    @Override
    public final void onSplashReady(SplashActivity splashActivity) {
        // The only action is field injection, as with onPlayerReady.
        injectSplashActivity(splashActivity);
    }

    /**
     * problemVmFactory receives the DraleDorViewModelCreator from sessionFactory.
     */
    private DraleDorActivity injectDraleDorActivity(DraleDorActivity draleDorActivity) {
        draleDorActivity.problemVmFactory = sessionFactory.get();
        return draleDorActivity;
    }

    /**
     * Fills six fields. Five come from this component's cached factories and one comes directly
     * from the singleton alarmGuidelineRepository provider. Each get() is independent, so the
     * order of the assignments does not matter.
     */
    private LessonActivity injectLessonActivity(LessonActivity lessonActivity) {
        lessonActivity.playerHelper = lessonInfoFactory.get();
        lessonActivity.problemHelper = lessonPlayerFactory.get();
        lessonActivity.problemAdViewModel = problemBuilderFactory.get();
        lessonActivity.eventHelper = patternFactory.get();
        lessonActivity.activityGlobalErrorHandler = singletonImpl.alarmGuidelineRepository.get();
        lessonActivity.userAppHistoryVM = checkUpFactory.get();
        return lessonActivity;
    }

    /**
     * playerVmFactory receives the PlayerFactory held by patternExampleFactory.
     */
    private PlayerActivity injectPlayerActivity(PlayerActivity playerActivity) {
        playerActivity.playerVmFactory = patternExampleFactory.get();
        return playerActivity;
    }

    private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
        // The result is not stored. The call only makes the singleton provider produce its
        // repository during splash injection.
        singletonImpl.homeRepository.get();
        // The background handler is the singleton installManager value, not a factory from this
        // component.
        splashActivity.mBackgroundHandler = singletonImpl.installManager.get();
        return splashActivity;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder that shares this component as the activity parent.
        return new FragmentComponentImpl(singletonImpl, activityRetainedImpl, componentImpl);
    }

    // Builds the binding selected by providerId.
    public static final class ProviderFactory<T> implements Provider<T> {
        public final AppComponent singletonImpl;

        /**
         * Chooses the switch case in get(); fixed at construction.
         */
        public final int providerId;

        public ProviderFactory(AppComponent singletonImpl, int providerId) {
            this.singletonImpl = singletonImpl;
            this.providerId = providerId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each call returns a new object. Reuse comes only from the SingleCheck wrapper set up
            // in the ApplicationComponentImpl constructor.
            switch (providerId) {
                case 0:
                    // PatternExampleFactory takes no constructor arguments, so id 0 reads nothing
                    // from singletonImpl.
                    return (T) new PatternExampleFactory();
                case 1:
                    // The anonymous creator keeps singletonImpl and reads the repositories on
                    // every create call, after the caller's topicId and topicName.
                    return (T) new DraleDorViewModelCreator() {
                        @Override
                        public final DraleDorViewModel create(int topicId, String topicName) {
                            return new DraleDorViewModel(topicId, topicName, singletonImpl.bookmarkRepository.get(), singletonImpl.userRepository.get(), singletonImpl.alarmRepository.get(), singletonImpl.topicRepository.get(), singletonImpl.subscribeRepository.get(), singletonImpl.conditionalPushRepository.get(), singletonImpl.lessonRepository.get());
                        }
                    };
                case 2:
                    // lessonPart comes from the caller, followed by four singleton providers in
                    // constructor order.
                    return (T) new PracticeViewModelFactory() {
                        @Override
                        public final PracticeViewModel create(LessonPart lessonPart) {
                            return new PracticeViewModel(lessonPart, singletonImpl.alarmRepository.get(), singletonImpl.welbeVelRepository.get(), singletonImpl.learningResultRepository.get(), singletonImpl.proceedingLessonApi.get());
                        }
                    };
                case 3:
                    return (T) new LessonViewModelProvider() {
                        @Override
                        public final LessonViewModel createViewModel(LessonType lessonType, int partLevel) {
                            // Arguments are positional and must follow the LessonViewModel
                            // constructor order. obveRioRepository is supplied in two
                            // positions.
                            return new LessonViewModel(lessonType, partLevel, singletonImpl.lessonRepository.get(), singletonImpl.alarmRepository.get(), singletonImpl.obveRioRepository.get(), singletonImpl.userRepository.get(), singletonImpl.settingRepository.get(), singletonImpl.userAttendanceRepository.get(), singletonImpl.proceedingLessonApi.get(), singletonImpl.problemCacheRepository.get(), singletonImpl.learningResultRepository.get(), singletonImpl.levelTestRepository.get(), singletonImpl.wordSettingRepository.get(), singletonImpl.simpleWordRepository.get(), singletonImpl.welbeVelRepository.get(), singletonImpl.obveRioRepository.get(), singletonImpl.resources.get(), singletonImpl.subscribeRepository.get(), singletonImpl.conditionalPushRepository.get(), singletonImpl.themeRepository.get(), singletonImpl.menuUpdateRepository.get(), singletonImpl.adRepository.get());
                        }
                    };
                case 4:
                    return (T) new ProblemViewModelCreator() {
                        @Override
                        public final ProblemViewModel create(boolean isRetake, boolean isTrial, boolean isCheckUp, boolean isSpeaking, int lessonLevel, int attendanceCount, boolean isLessonNotice, ProblemSort problemSort, LessonType lessonType, ObveRioType packType, LessonInfo lessonInfo, LevelTestInfo levelTestInfo, CheckUpTestInfo checkupInfo, ArrayList<SimpleProblemInfo> problems) {
                            // The Application comes from appModule through Hilt's
                            // ApplicationContextModule factory. The fourteen runtime arguments
                            // come next, then the repositories, matching ProblemViewModel's
                            // positional constructor.
                            return new ProblemViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.appModule), isRetake, isTrial, isCheckUp, isSpeaking, lessonLevel, attendanceCount, isLessonNotice, problemSort, lessonType, packType, lessonInfo, levelTestInfo, checkupInfo, problems, singletonImpl.correctnessRepository.get(), singletonImpl.lessonRepository.get(), singletonImpl.proceedingLessonApi.get(), singletonImpl.problemCacheRepository.get(), singletonImpl.userRepository.get(), singletonImpl.simpleWordRepository.get(), singletonImpl.obveRioRepository.get(), singletonImpl.welbeVelRepository.get(), singletonImpl.conditionalPushRepository.get(), singletonImpl.settingRepository.get(), singletonImpl.levelTestRepository.get(), singletonImpl.adRepository.get());
                        }
                    };
                case 5:
                    // The two page lists and the pattern info come from the caller;
                    // settingRepository is the only injected value.
                    return (T) new PatternViewModelFactory() {
                        @Override
                        public final PatternIntroViewModel create(List<? extends PatternPage> list, List<SamplePatternExample> list2, PatternInfo patternInfo) {
                            return new PatternIntroViewModel(list, list2, patternInfo, singletonImpl.settingRepository.get());
                        }
                    };
                case 6:
                    return (T) new PracticeInfoViewModelCreator() {
                        @Override
                        public final PracticeInfoViewModel create(int lessonLevel, boolean show) {
                            // lessonLevel and show come first, then 19 singleton providers in the
                            // fixed order of PracticeInfoViewModel's constructor.
                            return new PracticeInfoViewModel(lessonLevel, show, singletonImpl.practiceRepository.get(), singletonImpl.welbeVelRepository.get(), singletonImpl.problemCacheRepository.get(), singletonImpl.proceedingLessonApi.get(), singletonImpl.levelTestRepository.get(), singletonImpl.userRepository.get(), singletonImpl.simpleWordRepository.get(), singletonImpl.wordSettingRepository.get(), singletonImpl.userAttendanceRepository.get(), singletonImpl.lessonRepository.get(), singletonImpl.obveRioRepository.get(), singletonImpl.learningResultRepository.get(), singletonImpl.alarmRepository.get(), singletonImpl.resources.get(), singletonImpl.subscribeRepository.get(), singletonImpl.conditionalPushRepository.get(), singletonImpl.themeRepository.get(), singletonImpl.menuUpdateRepository.get(), singletonImpl.adRepository.get());
                        }
                    };
                default:
                    // The constructor only uses ids 0 to 6; any other id fails here with the id as
                    // the message.
                    throw new AssertionError(providerId);
            }
        }
    }
}
