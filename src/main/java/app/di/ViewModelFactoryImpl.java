/*
 * Builds the app's view models on demand for a Hilt view model factory. The constructor stores a
 * SavedStateHandle and creates one SwitchingProvider per view model, each holding the app
 * component, this object and a fixed integer id. getHiltViewModelMap exposes those providers keyed
 * by fully qualified class name. When a provider's get runs, it switches on its id, pulls each
 * dependency from the app component's providers and constructs a new view model. The id given in
 * initialize, the case number in get and the map key must all describe the same class, since
 * nothing checks them against each other.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel;
import com.jalnelia.mangolingo.viewmodels.ad.AdViewModel;
import com.jalnelia.mangolingo.viewmodels.ad.ProblemAdViewModel;
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel;
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkStateViewModel;
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel;
import com.jalnelia.mangolingo.viewmodels.carousel.CarouselViewModel;
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel;
import com.jalnelia.mangolingo.viewmodels.lesson.checkup.CheckUpTestViewModel;
import com.jalnelia.mangolingo.viewmodels.lesson.intro.PatternIntroProblemViewModel;
import com.jalnelia.mangolingo.viewmodels.lesson.leveltest.LevelTestViewModel;
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel;
import com.jalnelia.mangolingo.viewmodels.lesson.practice.PracticeAgainViewModel;
import com.jalnelia.mangolingo.viewmodels.lesson.review.ReviewWrongAnswerCountViewModel;
import com.jalnelia.mangolingo.viewmodels.log.VisitViewModel;
import com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel;
import com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel;
import com.jalnelia.mangolingo.viewmodels.main.UserAttendanceViewModel;
import com.jalnelia.mangolingo.viewmodels.main.homecard.CertificationNotifyViewModel;
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel;
import com.jalnelia.mangolingo.viewmodels.main.homecard.LessonPartResultViewModel;
import com.jalnelia.mangolingo.viewmodels.main.homecard.ReviewPatternDetailViewModel;
import com.jalnelia.mangolingo.viewmodels.main.homecard.WelcomeCardViewModel;
import com.jalnelia.mangolingo.viewmodels.main.welbevel.WelbeVelViewModel;
import com.jalnelia.mangolingo.viewmodels.navigation.GarvaVikNavViewModel;
import com.jalnelia.mangolingo.viewmodels.practice.GrammarPracticeRequestViewModel;
import com.jalnelia.mangolingo.viewmodels.practice.ListeningPracticeRequestViewModel;
import com.jalnelia.mangolingo.viewmodels.practice.SpeakingPracticeRequestViewModel;
import com.jalnelia.mangolingo.viewmodels.practice.VocabularyPracticeRequestViewModel;
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel;
import com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel;
import com.jalnelia.mangolingo.viewmodels.profile.CorrectnessViewModel;
import com.jalnelia.mangolingo.viewmodels.profile.LessonHistoryViewModel;
import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel;
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel;
import com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel;
import com.jalnelia.mangolingo.viewmodels.profile.UserLevelViewModel;
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel;
import com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel;
import com.jalnelia.mangolingo.viewmodels.splash.ThemeCacheResetViewModel;
import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel;
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel;
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel;
import com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel;
import com.jalnelia.mangolingo.viewmodels.theme.ThemeMenuViewModel;
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel;
import com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel;
import com.jalnelia.mangolingo.viewmodels.topic.problem.DraleDorNavViewModel;
import com.jalnelia.mangolingo.viewmodels.version.VersionViewModel;
import com.jalnelia.mangolingo.viewmodels.word.LearningViewModel;
import com.jalnelia.mangolingo.viewmodels.word.SimpleWordViewModel;
import com.jalnelia.mangolingo.viewmodels.word.WordDetailViewModel;

import com.android.billingclient.api.BillingClient;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each instance ties its providers to the SavedStateHandle it was constructed with. Every
 * SwitchingProvider created here keeps a reference back to this object and reads the handle from
 * it, so view models built through one instance never see another instance's handle.
 */
public final class ViewModelFactoryImpl extends ServiceComponentBase {
  /**
   * Holds the SavedStateHandle passed to the constructor. Only the seven view models with ids 3,
   * 4, 12, 17, 22, 36 and 41 receive it; the rest are built without it.
   */
  public final SavedStateHandle viewModelStore;
  /**
   * There is one provider field per view model, 52 in all, and initialize sets each once with its
   * own id from 0 to 51. getHiltViewModelMap reads these fields on every call, so its map holds
   * whatever each field refers to at that moment.
   */
  public SwitchingProvider<AccountViewModel> accountViewModelProvider;
  public SwitchingProvider<ActiveTimeViewModel> activeTimeViewModelProvider;
  public SwitchingProvider<AdViewModel> adViewModelProvider;
  public SwitchingProvider<AlarmViewModel> alarmViewModelProvider;
  public SwitchingProvider<BookmarkStateViewModel> bookmarkStateViewModelProvider;
  public SwitchingProvider<BookmarkViewModel> bookmarkViewModelProvider;
  public SwitchingProvider<CarouselViewModel> carouselViewModelProvider;
  public SwitchingProvider<CertificationNotifyViewModel> certificationNotifyViewModelProvider;
  public SwitchingProvider<CheckUpTestViewModel> checkUpTestViewModelProvider;
  public SwitchingProvider<ConfigViewModel> configViewModelProvider;
  public SwitchingProvider<CorrectnessViewModel> correctnessViewModelProvider;
  public SwitchingProvider<GrammarPracticeRequestViewModel> grammarPracticeRequestViewModelProvider;
  public SwitchingProvider<HomeCardViewModel> homeCardViewModelProvider;
  /**
   * Declaration order follows the ids rather than the alphabet: this field has id 13, after
   * HomeCard at 12. Read an id from initialize instead of inferring it from a name's position.
   */
  public SwitchingProvider<GarvaVikNavViewModel> garvaVikNavViewModelProvider;
  public SwitchingProvider<LearningViewModel> learningViewModelProvider;
  public SwitchingProvider<LessonHistoryViewModel> lessonHistoryViewModelProvider;
  public SwitchingProvider<LessonPartResultViewModel> lessonPartResultViewModelProvider;
  public SwitchingProvider<LessonPlayerViewModel> lessonPlayerViewModelProvider;
  public SwitchingProvider<LevelTestViewModel> levelTestViewModelProvider;
  public SwitchingProvider<LibraryMenuViewModel> libraryMenuViewModelProvider;
  public SwitchingProvider<ListeningPracticeRequestViewModel> listeningPracticeRequestViewModelProvider;
  public SwitchingProvider<MainThemeViewModel> mainThemeViewModelProvider;
  public SwitchingProvider<OnBoardingViewModel> onBoardingViewModelProvider;
  public SwitchingProvider<PatternInfoViewModel> patternInfoViewModelProvider;
  public SwitchingProvider<PatternIntroProblemViewModel> patternIntroProblemViewModelProvider;
  /**
   * QuaroRio takes id 25, ahead of PracticeAgain at 26, so the ids here break alphabetical order
   * as well.
   */
  public SwitchingProvider<QuaroRioViewModel> quaroRioViewModelProvider;
  public SwitchingProvider<PracticeAgainViewModel> practiceAgainViewModelProvider;
  public SwitchingProvider<ProblemAdViewModel> problemAdViewModelProvider;
  public SwitchingProvider<ProductViewModel> productViewModelProvider;
  public SwitchingProvider<RetakeLevelTestViewModel> retakeLevelTestViewModelProvider;
  public SwitchingProvider<ReviewPatternDetailViewModel> reviewPatternDetailViewModelProvider;
  public SwitchingProvider<ReviewWrongAnswerCountViewModel> reviewWrongAnswerCountViewModelProvider;
  public SwitchingProvider<RewardedAdViewModel> rewardedAdViewModelProvider;
  public SwitchingProvider<SettingViewModel> settingViewModelProvider;
  public SwitchingProvider<SimpleWordViewModel> simpleWordViewModelProvider;
  public SwitchingProvider<SpeakingPracticeRequestViewModel> speakingPracticeRequestViewModelProvider;
  public SwitchingProvider<SplashViewModel> splashViewModelProvider;
  /**
   * WelbeVel has id 37, between Splash at 36 and StudyReminderSetting at 38.
   */
  public SwitchingProvider<WelbeVelViewModel> welbeVelViewModelProvider;
  public SwitchingProvider<StudyReminderSettingViewModel> studyReminderSettingViewModelProvider;
  public SwitchingProvider<ThemeCacheResetViewModel> themeCacheResetViewModelProvider;
  public SwitchingProvider<ThemeMenuViewModel> themeMenuViewModelProvider;
  public SwitchingProvider<ToolTipViewModel> toolTipViewModelProvider;
  public SwitchingProvider<TopicListViewModel> topicListViewModelProvider;
  /**
   * DraleDorNav has id 43, directly after TopicList at 42.
   */
  public SwitchingProvider<DraleDorNavViewModel> draleDorNavViewModelProvider;
  public SwitchingProvider<UserAttendanceViewModel> userAttendanceViewModelProvider;
  public SwitchingProvider<UserLevelViewModel> userLevelViewModelProvider;
  public SwitchingProvider<UserSubscribeViewModel> userSubscribeViewModelProvider;
  public SwitchingProvider<VersionViewModel> versionViewModelProvider;
  public SwitchingProvider<VisitViewModel> visitViewModelProvider;
  public SwitchingProvider<VocabularyPracticeRequestViewModel> vocabularyPracticeRequestViewModelProvider;
  public SwitchingProvider<WelcomeCardViewModel> welcomeCardViewModelProvider;
  public SwitchingProvider<WordDetailViewModel> wordDetailViewModelProvider;

  /**
   * The handle is stored before initialize runs, and the providers created there read it only when
   * their get is called. Because the field is final and set first, every view model they build
   * sees this handle.
   */
  public ViewModelFactoryImpl(AppComponent appComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle viewModelStore) {
    this.viewModelStore = viewModelStore;

    // initialize hands this object to each provider while the constructor is still running. The
    // providers only store the reference; nothing reads from it until a get call made after
    // construction.
    initialize(appComponent);

  }

  /**
   * Each provider's type parameter is inferred from the field it is assigned to, while its id
   * picks the case in SwitchingProvider.get, and the compiler cannot link the two. Giving
   * accountViewModelProvider id 1 would compile, and its get would return an ActiveTimeViewModel.
   * That would fail with a ClassCastException only where a caller uses the result as an
   * AccountViewModel.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent) {
    this.accountViewModelProvider = new SwitchingProvider<>(appComponent, this, 0);
    this.activeTimeViewModelProvider = new SwitchingProvider<>(appComponent, this, 1);
    this.adViewModelProvider = new SwitchingProvider<>(appComponent, this, 2);
    this.alarmViewModelProvider = new SwitchingProvider<>(appComponent, this, 3);
    this.bookmarkStateViewModelProvider = new SwitchingProvider<>(appComponent, this, 4);
    this.bookmarkViewModelProvider = new SwitchingProvider<>(appComponent, this, 5);
    this.carouselViewModelProvider = new SwitchingProvider<>(appComponent, this, 6);
    this.certificationNotifyViewModelProvider = new SwitchingProvider<>(appComponent, this, 7);
    this.checkUpTestViewModelProvider = new SwitchingProvider<>(appComponent, this, 8);
    this.configViewModelProvider = new SwitchingProvider<>(appComponent, this, 9);
    this.correctnessViewModelProvider = new SwitchingProvider<>(appComponent, this, 10);
    this.grammarPracticeRequestViewModelProvider = new SwitchingProvider<>(appComponent, this, 11);
    this.homeCardViewModelProvider = new SwitchingProvider<>(appComponent, this, 12);
    this.garvaVikNavViewModelProvider = new SwitchingProvider<>(appComponent, this, 13);
    this.learningViewModelProvider = new SwitchingProvider<>(appComponent, this, 14);
    this.lessonHistoryViewModelProvider = new SwitchingProvider<>(appComponent, this, 15);
    this.lessonPartResultViewModelProvider = new SwitchingProvider<>(appComponent, this, 16);
    this.lessonPlayerViewModelProvider = new SwitchingProvider<>(appComponent, this, 17);
    this.levelTestViewModelProvider = new SwitchingProvider<>(appComponent, this, 18);
    this.libraryMenuViewModelProvider = new SwitchingProvider<>(appComponent, this, 19);
    this.listeningPracticeRequestViewModelProvider = new SwitchingProvider<>(appComponent, this, 20);
    this.mainThemeViewModelProvider = new SwitchingProvider<>(appComponent, this, 21);
    this.onBoardingViewModelProvider = new SwitchingProvider<>(appComponent, this, 22);
    this.patternInfoViewModelProvider = new SwitchingProvider<>(appComponent, this, 23);
    this.patternIntroProblemViewModelProvider = new SwitchingProvider<>(appComponent, this, 24);
    this.quaroRioViewModelProvider = new SwitchingProvider<>(appComponent, this, 25);
    this.practiceAgainViewModelProvider = new SwitchingProvider<>(appComponent, this, 26);
    this.problemAdViewModelProvider = new SwitchingProvider<>(appComponent, this, 27);
    this.productViewModelProvider = new SwitchingProvider<>(appComponent, this, 28);
    this.retakeLevelTestViewModelProvider = new SwitchingProvider<>(appComponent, this, 29);
    this.reviewPatternDetailViewModelProvider = new SwitchingProvider<>(appComponent, this, 30);
    this.reviewWrongAnswerCountViewModelProvider = new SwitchingProvider<>(appComponent, this, 31);
    this.rewardedAdViewModelProvider = new SwitchingProvider<>(appComponent, this, 32);
    this.settingViewModelProvider = new SwitchingProvider<>(appComponent, this, 33);
    this.simpleWordViewModelProvider = new SwitchingProvider<>(appComponent, this, 34);
    this.speakingPracticeRequestViewModelProvider = new SwitchingProvider<>(appComponent, this, 35);
    this.splashViewModelProvider = new SwitchingProvider<>(appComponent, this, 36);
    this.welbeVelViewModelProvider = new SwitchingProvider<>(appComponent, this, 37);
    this.studyReminderSettingViewModelProvider = new SwitchingProvider<>(appComponent, this, 38);
    this.themeCacheResetViewModelProvider = new SwitchingProvider<>(appComponent, this, 39);
    this.themeMenuViewModelProvider = new SwitchingProvider<>(appComponent, this, 40);
    this.toolTipViewModelProvider = new SwitchingProvider<>(appComponent, this, 41);
    this.topicListViewModelProvider = new SwitchingProvider<>(appComponent, this, 42);
    this.draleDorNavViewModelProvider = new SwitchingProvider<>(appComponent, this, 43);
    this.userAttendanceViewModelProvider = new SwitchingProvider<>(appComponent, this, 44);
    this.userLevelViewModelProvider = new SwitchingProvider<>(appComponent, this, 45);
    this.userSubscribeViewModelProvider = new SwitchingProvider<>(appComponent, this, 46);
    this.versionViewModelProvider = new SwitchingProvider<>(appComponent, this, 47);
    this.visitViewModelProvider = new SwitchingProvider<>(appComponent, this, 48);
    this.vocabularyPracticeRequestViewModelProvider = new SwitchingProvider<>(appComponent, this, 49);
    this.welcomeCardViewModelProvider = new SwitchingProvider<>(appComponent, this, 50);
    // Adding a view model needs four edits: a new field, the next id here, a matching case in get
    // and a key string in getHiltViewModelMap. An id with no case still constructs here and fails
    // only at its first get, with an AssertionError.
    this.wordDetailViewModelProvider = new SwitchingProvider<>(appComponent, this, 51);
  }

  /**
   * Maps each view model's fully qualified class name to its provider, so lookups are by name
   * string; LazyClassKeyMap answers class keys by name. Nothing ties a key string to its class, so moving or renaming a class needs its key
   * edited by hand, or lookups for it find nothing. A new map is built on every call, but it
   * always holds the same provider objects.
   */
  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Each value is cast to a raw Provider so that providers typed to specific view models fit a
    // Provider<ViewModel> map; the cast is unchecked. Guava's builder rejects a repeated key when
    // build runs, so a duplicated key string would throw IllegalArgumentException on every call.
    // The expected size of 52 only presizes the builder and limits nothing.
    return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(52).put("com.jalnelia.mangolingo.viewmodels.account.AccountViewModel", ((Provider) accountViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel", ((Provider) activeTimeViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.ad.AdViewModel", ((Provider) adViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel", ((Provider) alarmViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkStateViewModel", ((Provider) bookmarkStateViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel", ((Provider) bookmarkViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.carousel.CarouselViewModel", ((Provider) carouselViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.main.homecard.CertificationNotifyViewModel", ((Provider) certificationNotifyViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.lesson.checkup.CheckUpTestViewModel", ((Provider) checkUpTestViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel", ((Provider) configViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.profile.CorrectnessViewModel", ((Provider) correctnessViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.practice.GrammarPracticeRequestViewModel", ((Provider) grammarPracticeRequestViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel", ((Provider) homeCardViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.navigation.GarvaVikNavViewModel", ((Provider) garvaVikNavViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.word.LearningViewModel", ((Provider) learningViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.profile.LessonHistoryViewModel", ((Provider) lessonHistoryViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.main.homecard.LessonPartResultViewModel", ((Provider) lessonPartResultViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel", ((Provider) lessonPlayerViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.lesson.leveltest.LevelTestViewModel", ((Provider) levelTestViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel", ((Provider) libraryMenuViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.practice.ListeningPracticeRequestViewModel", ((Provider) listeningPracticeRequestViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel", ((Provider) mainThemeViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel", ((Provider) onBoardingViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel", ((Provider) patternInfoViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.lesson.intro.PatternIntroProblemViewModel", ((Provider) patternIntroProblemViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel", ((Provider) quaroRioViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.lesson.practice.PracticeAgainViewModel", ((Provider) practiceAgainViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.ad.ProblemAdViewModel", ((Provider) problemAdViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.product.ProductViewModel", ((Provider) productViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel", ((Provider) retakeLevelTestViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.main.homecard.ReviewPatternDetailViewModel", ((Provider) reviewPatternDetailViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.lesson.review.ReviewWrongAnswerCountViewModel", ((Provider) reviewWrongAnswerCountViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel", ((Provider) rewardedAdViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel", ((Provider) settingViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.word.SimpleWordViewModel", ((Provider) simpleWordViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.practice.SpeakingPracticeRequestViewModel", ((Provider) speakingPracticeRequestViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.main.welbevel.WelbeVelViewModel", ((Provider) welbeVelViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel", ((Provider) studyReminderSettingViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.splash.ThemeCacheResetViewModel", ((Provider) themeCacheResetViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.theme.ThemeMenuViewModel", ((Provider) themeMenuViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel", ((Provider) toolTipViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel", ((Provider) topicListViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.topic.problem.DraleDorNavViewModel", ((Provider) draleDorNavViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.main.UserAttendanceViewModel", ((Provider) userAttendanceViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.profile.UserLevelViewModel", ((Provider) userLevelViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel", ((Provider) userSubscribeViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.version.VersionViewModel", ((Provider) versionViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.log.VisitViewModel", ((Provider) visitViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.practice.VocabularyPracticeRequestViewModel", ((Provider) vocabularyPracticeRequestViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.main.homecard.WelcomeCardViewModel", ((Provider) welcomeCardViewModelProvider)).put("com.jalnelia.mangolingo.viewmodels.word.WordDetailViewModel", ((Provider) wordDetailViewModelProvider)).build());
  }

  /**
   * No view model here takes assisted arguments; those are built by the activity and fragment
   * factories.
   */
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Returns Guava's empty immutable map, so any lookup yields null and any attempt to add an
    // entry throws UnsupportedOperationException.
    return ImmutableMap.of();
  }

  /**
   * A static nested class, so it holds its owner only through the explicit field below. It caches
   * nothing: every get call runs the matching constructor again, and reusing a view model is up to
   * whoever keeps the returned object.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Source of every repository, of proceedingLessonApi and of the appModule that the cases read
     * from.
     */
    public final AppComponent appComponent;

    /**
     * Owner whose SavedStateHandle is passed to the view models that take one.
     */
    public final ViewModelFactoryImpl viewModelFactoryImpl;

    /**
     * Selects the case in get. It is fixed at construction, and initialize pairs it with a field.
     */
    public final int id;

    /**
     * The id is not checked here; an unknown id surfaces only when get is called.
     */
    public SwitchingProvider(AppComponent appComponent, ViewModelFactoryImpl viewModelFactoryImpl,
        int id) {
      this.appComponent = appComponent;
      this.viewModelFactoryImpl = viewModelFactoryImpl;
      this.id = id;
    }

    /**
     * Each dependency is fetched by calling get on an app component provider at the moment the
     * view model is built. Java evaluates arguments left to right, so those providers run in the
     * written order, and an exception from one stops construction with nothing returned. The (T)
     * casts are unchecked and erased, so they never fail inside this method.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // The cases cover a dense range from 0 to 51, and the trailing comment on each names the
      // class its id must map to. Argument order must match each view model's constructor; where
      // two parameters share a type, swapped arguments would still compile.
      switch (id) {
        case 0: // com.jalnelia.mangolingo.viewmodels.account.AccountViewModel
        // Fifteen arguments: the Application supplied by appModule comes first, then fourteen
        // repositories, ending with the quaroRio and onBoarding repositories that case 25 also
        // uses.
        return (T) new AccountViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), appComponent.vocRepository.get(), appComponent.levelTestRepository.get(), appComponent.menuUpdateRepository.get(), appComponent.lessonRepository.get(), appComponent.alarmRepository.get(), appComponent.studyProgressRepository.get(), appComponent.userRepository.get(), appComponent.proceedingLessonTimestampRepository.get(), appComponent.settingRepository.get(), appComponent.configRepository.get(), appComponent.productRepository.get(), appComponent.subscribeRepository.get(), appComponent.quaroRioRepository.get(), appComponent.onBoardingRepository.get());

        case 1: // com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel
        // proceedingLessonApi, fetched here between the timestamp and user repositories, is the
        // same app component provider that cases 8, 12, 16, 29, 30 and 33 draw from.
        return (T) new ActiveTimeViewModel(appComponent.proceedingLessonTimestampRepository.get(), appComponent.proceedingLessonApi.get(), appComponent.userRepository.get());

        case 2: // com.jalnelia.mangolingo.viewmodels.ad.AdViewModel
        // Gets the same three dependencies, in the same order, as ProblemAdViewModel at case 27:
        // user, subscribe, then the ad repository. RewardedAdViewModel at case 32 inserts the menu
        // update repository before the ad repository.
        return (T) new AdViewModel(appComponent.userRepository.get(), appComponent.subscribeRepository.get(), appComponent.adRepository.get());

        case 3: // com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel
        // The SavedStateHandle comes first, followed by five repositories. The handle is the
        // owner's single instance, not a new one per view model.
        return (T) new AlarmViewModel(viewModelFactoryImpl.viewModelStore, appComponent.alarmRepository.get(), appComponent.guideLineDataRepository.get(), appComponent.obveRioRepository.get(), appComponent.bookmarkRepository.get(), appComponent.topicRepository.get());

        case 4: // com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkStateViewModel
        // Needs nothing from the app component: its only input is the owner's SavedStateHandle, as
        // with LessonPlayerViewModel at case 17.
        return (T) new BookmarkStateViewModel(viewModelFactoryImpl.viewModelStore);

        case 5: // com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
        // Eight arguments, ending with the object from the resources provider, which only cases 5,
        // 12, 28 and 29 use.
        return (T) new BookmarkViewModel(appComponent.menuUpdateRepository.get(), appComponent.bookmarkRepository.get(), appComponent.userRepository.get(), appComponent.wordSettingRepository.get(), appComponent.alarmRepository.get(), appComponent.simpleWordRepository.get(), appComponent.settingRepository.get(), appComponent.resources.get());

        case 6: // com.jalnelia.mangolingo.viewmodels.carousel.CarouselViewModel
        // The Application comes from the generated provideApplication call on appModule rather
        // than from a provider field, and that call is made again on every build. Cases 0, 6, 10,
        // 14, 26, 38, 41 and 43 obtain it the same way.
        return (T) new CarouselViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), appComponent.configRepository.get());

        case 7: // com.jalnelia.mangolingo.viewmodels.main.homecard.CertificationNotifyViewModel
        // Three repositories and no Application or handle; the WelbeVel repository in the middle
        // is shared with cases 8, 12, 18, 33 and 37.
        return (T) new CertificationNotifyViewModel(appComponent.learningResultRepository.get(), appComponent.welbeVelRepository.get(), appComponent.certificationNotifyRepository.get());

        case 8: // com.jalnelia.mangolingo.viewmodels.lesson.checkup.CheckUpTestViewModel
        // Twelve arguments, the most here after HomeCardViewModel's twenty-four and
        // AccountViewModel's fifteen. proceedingLessonApi sits in eighth position among the
        // repositories.
        return (T) new CheckUpTestViewModel(appComponent.alarmRepository.get(), appComponent.obveRioRepository.get(), appComponent.userRepository.get(), appComponent.levelTestRepository.get(), appComponent.welbeVelRepository.get(), appComponent.wordSettingRepository.get(), appComponent.simpleWordRepository.get(), appComponent.proceedingLessonApi.get(), appComponent.userAttendanceRepository.get(), appComponent.learningResultRepository.get(), appComponent.settingDataRepository.get(), appComponent.adRepository.get());

        case 9: // com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
        // Built from the config repository alone, the same provider that cases 0, 6, 12, 28 and 41
        // also use.
        return (T) new ConfigViewModel(appComponent.configRepository.get());

        case 10: // com.jalnelia.mangolingo.viewmodels.profile.CorrectnessViewModel
        // The Application first, then four repositories, with correctnessRepository used by this
        // case alone.
        return (T) new CorrectnessViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), appComponent.correctnessRepository.get(), appComponent.levelTestRepository.get(), appComponent.userRepository.get(), appComponent.obveRioRepository.get());

        case 11: // com.jalnelia.mangolingo.viewmodels.practice.GrammarPracticeRequestViewModel
        // Cases 11, 20, 35 and 49 build the four practice request view models from identical
        // dependencies in identical order: practice info, setting, then user repository. A change
        // to one constructor's parameters usually means checking the other three cases.
        return (T) new GrammarPracticeRequestViewModel(appComponent.practiceInfoRepository.get(), appComponent.settingRepository.get(), appComponent.userRepository.get());

        // Twenty-four arguments. The resources provider is asked twice, once for each
        // of two separate parameters. Whether both parameters get the same object depends on that
        // provider's scope, which this class does not set.
        case 12: // com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
        // The handle is argument 1, and the two resources arguments sit at positions 12 and 18.
        // Inserting a parameter before either shifts these positions when matching against the
        // constructor.
        return (T) new HomeCardViewModel(viewModelFactoryImpl.viewModelStore, appComponent.studyProgressRepository.get(), appComponent.obveRioRepository.get(), appComponent.alarmRepository.get(), appComponent.proceedingLessonApi.get(), appComponent.subscribeRepository.get(), appComponent.userRepository.get(), appComponent.welbeVelRepository.get(), appComponent.levelTestRepository.get(), appComponent.problemCacheRepository.get(), appComponent.lessonRepository.get(), appComponent.resources.get(), appComponent.settingRepository.get(), appComponent.userAttendanceRepository.get(), appComponent.simpleWordRepository.get(), appComponent.wordSettingRepository.get(), appComponent.learningResultRepository.get(), appComponent.resources.get(), appComponent.menuUpdateRepository.get(), appComponent.configRepository.get(), appComponent.conditionalPushRepository.get(), appComponent.settingDataRepository.get(), appComponent.themeRepository.get(), appComponent.adRepository.get());

        case 13: // com.jalnelia.mangolingo.viewmodels.navigation.GarvaVikNavViewModel
        // Takes no arguments, so neither the app component nor the handle is touched for this id.
        return (T) new GarvaVikNavViewModel();

        case 14: // com.jalnelia.mangolingo.viewmodels.word.LearningViewModel
        // The Application first, then the setting, simple word, word setting and level test
        // repositories.
        return (T) new LearningViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), appComponent.settingRepository.get(), appComponent.simpleWordRepository.get(), appComponent.wordSettingRepository.get(), appComponent.levelTestRepository.get());

        case 15: // com.jalnelia.mangolingo.viewmodels.profile.LessonHistoryViewModel
        // Three repositories only; no Application and no handle.
        return (T) new LessonHistoryViewModel(appComponent.lessonRepository.get(), appComponent.userRepository.get(), appComponent.settingRepository.get());

        case 16: // com.jalnelia.mangolingo.viewmodels.main.homecard.LessonPartResultViewModel
        // Three dependencies, with proceedingLessonApi last, after the problem cache and learning
        // result repositories.
        return (T) new LessonPartResultViewModel(appComponent.problemCacheRepository.get(), appComponent.learningResultRepository.get(), appComponent.proceedingLessonApi.get());

        case 17: // com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
        // Like case 4, built from the owner's SavedStateHandle alone.
        return (T) new LessonPlayerViewModel(viewModelFactoryImpl.viewModelStore);

        case 18: // com.jalnelia.mangolingo.viewmodels.lesson.leveltest.LevelTestViewModel
        // Seven repositories, with lessonProgressRepository last; no other case uses it.
        return (T) new LevelTestViewModel(appComponent.obveRioRepository.get(), appComponent.lessonRepository.get(), appComponent.userRepository.get(), appComponent.levelTestRepository.get(), appComponent.welbeVelRepository.get(), appComponent.adRepository.get(), appComponent.lessonProgressRepository.get());

        case 19: // com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel
        // Cases 19, 40 and 48 each take only the menu update repository.
        return (T) new LibraryMenuViewModel(appComponent.menuUpdateRepository.get());

        case 20: // com.jalnelia.mangolingo.viewmodels.practice.ListeningPracticeRequestViewModel
        // Same three dependencies as case 11.
        return (T) new ListeningPracticeRequestViewModel(appComponent.practiceInfoRepository.get(), appComponent.settingRepository.get(), appComponent.userRepository.get());

        case 21: // com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel
        // The theme repository is fetched first, then visitMenuRepository, which no other case
        // uses.
        return (T) new MainThemeViewModel(appComponent.themeRepository.get(), appComponent.visitMenuRepository.get());

        case 22: // com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel
        // The handle first, then seven repositories.
        return (T) new OnBoardingViewModel(viewModelFactoryImpl.viewModelStore, appComponent.themeRepository.get(), appComponent.onBoardingRepository.get(), appComponent.userRepository.get(), appComponent.lessonRepository.get(), appComponent.levelTestRepository.get(), appComponent.settingRepository.get(), appComponent.menuUpdateRepository.get());

        case 23: // com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel
        // Takes only the theme repository.
        return (T) new PatternInfoViewModel(appComponent.themeRepository.get());

        case 24: // com.jalnelia.mangolingo.viewmodels.lesson.intro.PatternIntroProblemViewModel
        // Takes only the setting repository.
        return (T) new PatternIntroProblemViewModel(appComponent.settingRepository.get());

        case 25: // com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel
        // Gets the same two repositories, in the same order, that close AccountViewModel's
        // argument list at case 0.
        return (T) new QuaroRioViewModel(appComponent.quaroRioRepository.get(), appComponent.onBoardingRepository.get());

        case 26: // com.jalnelia.mangolingo.viewmodels.lesson.practice.PracticeAgainViewModel
        // The Application first, then the obveRio repository, the provider most widely shared
        // across these cases.
        return (T) new PracticeAgainViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), appComponent.obveRioRepository.get());

        case 27: // com.jalnelia.mangolingo.viewmodels.ad.ProblemAdViewModel
        // Identical dependencies to case 2.
        return (T) new ProblemAdViewModel(appComponent.userRepository.get(), appComponent.subscribeRepository.get(), appComponent.adRepository.get());

        case 28: // com.jalnelia.mangolingo.viewmodels.product.ProductViewModel
        // The sixth argument is a BillingClient builder, not a built client.
        // BillingClient.newBuilder is called with the Context from appModule on every build, so
        // each ProductViewModel gets its own builder. This is the only case that asks appModule
        // for a Context instead of an Application.
        return (T) new ProductViewModel(appComponent.userRepository.get(), appComponent.productRepository.get(), appComponent.guidelineRepository.get(), appComponent.conditionalPushRepository.get(), appComponent.configRepository.get(), BillingClient.newBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule)), appComponent.resources.get(), appComponent.subscribeRepository.get());

        case 29: // com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel
        // Nine arguments, with proceedingLessonApi second and the resources object seventh.
        return (T) new RetakeLevelTestViewModel(appComponent.lessonRepository.get(), appComponent.proceedingLessonApi.get(), appComponent.userRepository.get(), appComponent.levelTestRepository.get(), appComponent.obveRioRepository.get(), appComponent.subscribeRepository.get(), appComponent.resources.get(), appComponent.adRepository.get(), appComponent.onBoardingRepository.get());

        case 30: // com.jalnelia.mangolingo.viewmodels.main.homecard.ReviewPatternDetailViewModel
        // proceedingLessonApi comes first here, followed by the theme and setting repositories.
        return (T) new ReviewPatternDetailViewModel(appComponent.proceedingLessonApi.get(), appComponent.themeRepository.get(), appComponent.settingRepository.get());

        case 31: // com.jalnelia.mangolingo.viewmodels.lesson.review.ReviewWrongAnswerCountViewModel
        // Takes only the obveRio repository.
        return (T) new ReviewWrongAnswerCountViewModel(appComponent.obveRioRepository.get());

        case 32: // com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
        // As case 2, plus the menu update repository before the ad repository.
        return (T) new RewardedAdViewModel(appComponent.userRepository.get(), appComponent.subscribeRepository.get(), appComponent.menuUpdateRepository.get(), appComponent.adRepository.get());

        case 33: // com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel
        // Eight arguments, with utilRepository fourth; this is the only case that uses it.
        return (T) new SettingViewModel(appComponent.studyProgressRepository.get(), appComponent.obveRioRepository.get(), appComponent.settingRepository.get(), appComponent.utilRepository.get(), appComponent.welbeVelRepository.get(), appComponent.proceedingLessonApi.get(), appComponent.themeRepository.get(), appComponent.adRepository.get());

        case 34: // com.jalnelia.mangolingo.viewmodels.word.SimpleWordViewModel
        // resourceRepository is a different app component field from the resources provider used
        // by cases 5, 12, 28 and 29.
        return (T) new SimpleWordViewModel(appComponent.simpleWordRepository.get(), appComponent.resourceRepository.get());

        case 35: // com.jalnelia.mangolingo.viewmodels.practice.SpeakingPracticeRequestViewModel
        // Same three dependencies as case 11.
        return (T) new SpeakingPracticeRequestViewModel(appComponent.practiceInfoRepository.get(), appComponent.settingRepository.get(), appComponent.userRepository.get());

        case 36: // com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel
        // The handle first, then the onBoarding repository.
        return (T) new SplashViewModel(viewModelFactoryImpl.viewModelStore, appComponent.onBoardingRepository.get());

        case 37: // com.jalnelia.mangolingo.viewmodels.main.welbevel.WelbeVelViewModel
        // Four repositories, ending with the ad repository as in cases 2, 27 and 32.
        return (T) new WelbeVelViewModel(appComponent.welbeVelRepository.get(), appComponent.userRepository.get(), appComponent.menuUpdateRepository.get(), appComponent.adRepository.get());

        case 38: // com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel
        // The Application first, then the alarm repository.
        return (T) new StudyReminderSettingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), appComponent.alarmRepository.get());

        case 39: // com.jalnelia.mangolingo.viewmodels.splash.ThemeCacheResetViewModel
        // themeDataRepository, used by no other case, and themeRepository are separate app
        // component fields, fetched in that order.
        return (T) new ThemeCacheResetViewModel(appComponent.themeDataRepository.get(), appComponent.themeRepository.get());

        case 40: // com.jalnelia.mangolingo.viewmodels.theme.ThemeMenuViewModel
        // Same single dependency as case 19.
        return (T) new ThemeMenuViewModel(appComponent.menuUpdateRepository.get());

        case 41: // com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
        // The only view model given both the Application and the handle. The handle is its second
        // argument, whereas every other case that passes the handle puts it first.
        return (T) new ToolTipViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), viewModelFactoryImpl.viewModelStore, appComponent.configRepository.get(), appComponent.settingRepository.get());

        case 42: // com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel
        // Seven repositories; carouselRepository and colorRepository appear in no other case.
        return (T) new TopicListViewModel(appComponent.subscribeRepository.get(), appComponent.topicRepository.get(), appComponent.userRepository.get(), appComponent.carouselRepository.get(), appComponent.colorRepository.get(), appComponent.menuUpdateRepository.get(), appComponent.adRepository.get());

        case 43: // com.jalnelia.mangolingo.viewmodels.topic.problem.DraleDorNavViewModel
        // Takes only the Application supplied by appModule.
        return (T) new DraleDorNavViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule));

        case 44: // com.jalnelia.mangolingo.viewmodels.main.UserAttendanceViewModel
        // The user attendance repository first, then the user repository.
        return (T) new UserAttendanceViewModel(appComponent.userAttendanceRepository.get(), appComponent.userRepository.get());

        case 45: // com.jalnelia.mangolingo.viewmodels.profile.UserLevelViewModel
        // The level test repository first, then the user repository.
        return (T) new UserLevelViewModel(appComponent.levelTestRepository.get(), appComponent.userRepository.get());

        case 46: // com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
        // Four repositories; the voc and product repositories are otherwise used together only by
        // case 0.
        return (T) new UserSubscribeViewModel(appComponent.subscribeRepository.get(), appComponent.userRepository.get(), appComponent.vocRepository.get(), appComponent.productRepository.get());

        case 47: // com.jalnelia.mangolingo.viewmodels.version.VersionViewModel
        // Its single argument is the app component's noOpRepository, which no other case uses.
        return (T) new VersionViewModel(appComponent.noOpRepository.get());

        case 48: // com.jalnelia.mangolingo.viewmodels.log.VisitViewModel
        // Same single dependency as case 19.
        return (T) new VisitViewModel(appComponent.menuUpdateRepository.get());

        case 49: // com.jalnelia.mangolingo.viewmodels.practice.VocabularyPracticeRequestViewModel
        // Same three dependencies as case 11.
        return (T) new VocabularyPracticeRequestViewModel(appComponent.practiceInfoRepository.get(), appComponent.settingRepository.get(), appComponent.userRepository.get());

        case 50: // com.jalnelia.mangolingo.viewmodels.main.homecard.WelcomeCardViewModel
        // The obveRio, problem cache and menu update repositories, in that order.
        return (T) new WelcomeCardViewModel(appComponent.obveRioRepository.get(), appComponent.problemCacheRepository.get(), appComponent.menuUpdateRepository.get());

        case 51: // com.jalnelia.mangolingo.viewmodels.word.WordDetailViewModel
        // The word setting repository first, then the setting repository.
        return (T) new WordDetailViewModel(appComponent.wordSettingRepository.get(), appComponent.settingRepository.get());

        // Reached only for an id outside 0 to 51. AssertionError turns the id into its message, so
        // a provider built with id 52 throws with message 52 on its first get, not at
        // construction.
        default: throw new AssertionError(id);
      }
    }
  }
}
