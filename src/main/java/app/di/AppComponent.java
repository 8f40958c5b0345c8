/*
 * Builds the application's object graph by handing each field a Provider made from this component
 * and a numeric id from 0 to 113. ProviderFactory turns an id into an object: the hundreds digit
 * picks get0 or get1, and the remainder picks a case. Each case builds its object from one of
 * three things: the Android Context that appModule supplies, the database object at id 2, or the
 * network service at id 21. Otherwise it reads other fields' providers, so asking for one object
 * can pull in its whole dependency chain. Those reads happen only inside get, so every field a
 * case touches must already be set. retainedComponentBuilder passes this component on to a
 * ViewModelComponentBuilderImpl.
 */
package app.di;

import com.google.common.collect.ImmutableSet;
import com.jalnelia.mangolingo.db.AlarmDao;
import com.jalnelia.mangolingo.db.BookmarkDao;
import com.jalnelia.mangolingo.db.CardyDatabaseDef;
import com.jalnelia.mangolingo.db.CertificationDao;
import com.jalnelia.mangolingo.db.CertificationNotifyDao;
import com.jalnelia.mangolingo.db.ConditionalPushDao;
import com.jalnelia.mangolingo.db.CorrectnessDao;
import com.jalnelia.mangolingo.db.ObveRioDao;
import com.jalnelia.mangolingo.db.LearningResultDao;
import com.jalnelia.mangolingo.db.MainThemeDao;
import com.jalnelia.mangolingo.db.PracticeDao;
import com.jalnelia.mangolingo.db.ProblemCacheDao;
import com.jalnelia.mangolingo.db.ProceedingLessonDao;
import com.jalnelia.mangolingo.db.ProceedingLessonTimestampDao;
import com.jalnelia.mangolingo.db.ProductDao;
import com.jalnelia.mangolingo.db.SimpleWordDao;
import com.jalnelia.mangolingo.db.WelbeVelDao;
import com.jalnelia.mangolingo.db.SubThemeDao;
import com.jalnelia.mangolingo.db.ThemePatternDao;
import com.jalnelia.mangolingo.db.TopicDao;
import com.jalnelia.mangolingo.db.UserAttendanceDao;
import com.jalnelia.mangolingo.db.UserDao;
import com.jalnelia.mangolingo.db.UserLevelDao;
import com.jalnelia.mangolingo.db.UserSubscribeDao;
import com.jalnelia.mangolingo.db.UserThemeDao;
import com.jalnelia.mangolingo.prefs.CarouselPref;
import com.jalnelia.mangolingo.prefs.ColorPref;
import com.jalnelia.mangolingo.prefs.FirebasePref;
import com.jalnelia.mangolingo.prefs.LevelTestPref;
import com.jalnelia.mangolingo.prefs.OnBoardingPref;
import com.jalnelia.mangolingo.prefs.PlayerPref;
import com.jalnelia.mangolingo.prefs.RemoteConfig;
import com.jalnelia.mangolingo.prefs.SettingPref;
import com.jalnelia.mangolingo.prefs.ToolTipPref;
import com.jalnelia.mangolingo.prefs.TopicPref;
import com.jalnelia.mangolingo.prefs.WordDataStatusPref;
import com.jalnelia.mangolingo.prefs.alarm.AlarmPref;
import com.jalnelia.mangolingo.prefs.lesson.LessonStatusPref;
import com.jalnelia.mangolingo.prefs.quarorio.QuaroRioPref;
import com.jalnelia.mangolingo.prefs.product.ProductPref;
import com.jalnelia.mangolingo.prefs.visit.VisitPref;
import com.jalnelia.mangolingo.prefs.voc.VocPref;
import com.jalnelia.mangolingo.rest.AllApiService;
import com.jalnelia.mangolingo.rest.ApiKt;
import com.jalnelia.mangolingo.rest.CertificationApi;
import com.jalnelia.mangolingo.rest.MenuUpdateInfoApi;
import com.jalnelia.mangolingo.rest.ThemeApi;
import com.jalnelia.mangolingo.rest.UserSubscribeApi;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import app.data.menu.MenuUpdateInfoDao;
import app.menu.update.MenuUpdateInfoDataSource;
import app.menu.update.MenuUpdateInfoDataSourceImpl;
import app.bookmark.repository.BookmarkDataSource;
import app.bookmark.repository.BookmarkRepository;
import app.datasource.UserDataSource;
import app.datasource.UserDataSourceImpl;
import app.user.UserRepository;
import app.user.UserRepositoryImpl;
import app.reminder.VisitTimestampStore;
import app.reminder.StudyReminderStore;
import app.reminder.StudyReminderStoreImpl;
import app.alarm.AlarmRepository;
import app.alarm.AlarmRepository2;
import app.repository.topic.TopicRepository;
import app.repository.topic.TopicRepository2;
import app.subscribe.UserSubscribeDataSource;
import app.subscribe.UserSubscribeLocalDataSource;
import app.datasource.subscribe.UserSubscribeRemoteDataSource;
import app.subscription.SubscriptionRepository;
import app.subscription.UserSubscribeRepository;
import app.selleno.ConditionalPushRepository;
import app.selleno.ConditionalPushSource;
import exercisehistory.ExerciseHistory;
import app.theme.datasource.ThemeDataSource;
import app.theme.datasource.ThemeLocalDataSource;
import datasource.remote.theme.ThemeRemoteDataSource;
import app.lesson2.LessonDataSource;
import app.lesson2.LessonRepositoryImpl;
import app.lesson2.LearningResultRepository;
import app.lesson2.LearningResultRepositoryImpl;
import app.lesson2.ProceedingLessonRepository;
import app.lesson2.ProceedingLessonApi;
import app.lesson2.ProblemCacheRepository;
import app.lesson2.ProblemCacheRepositoryImpl;
import subscription.SubscribeView;
import app.welbevel.WelbeVelRepository;
import app.welbevel.WelbeVelRepository2;
import app.userhome.ObveRioRepository;
import app.userhome.UserHomeCardRepository;
import app.data.purpose.GarvaVikSource;
import setting.SettingRepository;
import setting.SettingRepositoryImpl;
import app.attendance.UserAttendanceRepository;
import app.attendance.UserAttendanceSource;
import data.userlevel.UserLevelLocalDataSource;
import data.userlevel.UserLevelDataSource;
import remote.UserLevelRemoteSource;
import remote.UserLevelRemoteDataSourceImpl;
import app.userlevel.UserLevelRepository;
import app.userlevel.UserLevelStore;
import app.word.repository.WordLookup;
import app.word.repository.WordRepository;
import app.word.repository.SimpleWordRepository;
import app.word.repository.SimpleWordRepository2;
import app.resource.ResourceProvider;
import app.resource.ContextResources;
import app.theme2.ThemeRepository;
import app.theme2.ThemeRepositoryImpl;
import app.theme2.ThemeResetRepository;
import app.theme2.ThemeResetContract;
import app.menuupdate.MenuUpdateInfoSource;
import app.menuupdate.MenuUpdateInfoRepository;
import menu.update.MenuUpdateRepository;
import menu.update.VisitRepository;
import app.ad.AdTimestampRepository;
import adlocal.AdLocalDataSource;
import adlocal.AdLocalDataSourceImpl;
import app.ad2.AdRepository;
import repositories.correctness.CorrectnessRepository;
import repositories.correctness.CorrectnessRepositoryImpl;
import app.guideline.GuidelineStore;
import app.guideline.GuidelinePrefStore;
import app.guide.GuideLineFlags;
import app.guide.GuideLinePreferenceStore;
import viewmodel.AppViewModel;
import repositories.practice.PracticeRepository;
import repositories.practice.PracticeSource;
import app.datasource.SubscriptionSource;
import app.datasource.RemoteSubscriptionSource;
import app.datasource.CacheClearer;
import app.datasource.UtilLocalDataSource;
import analytics.FirstEventTracker;
import brirobex.AppFacade;
import brirobex.DelegatingAppFacade;
import brirobex.LiveDataAdapter;
import brirobex.LiveDataProvider;
import brirobex.VocDataAccess;
import brirobex.VocRepository;
import brirobex.ColorSeedSource;
import brirobex.ColorSeedProvider;
import carousel.prefs.CarouselStore;
import carousel.prefs.CarouselPrefStore;
import app.viewmodels.main.AlarmViewModelDependencies;
import datasource.certification.CertificationDataSource;
import datasource.certification.CertificationLocalDataSource;
import app.certification.source.CertificationSource;
import app.certification.source.CertificationRemoteSource;
import app.certification.CertificationService;
import app.certification.CertificationNotifyRepository;
import app.certification.CertificationRepository;
import app.certification.CertificationNotifyStore;
import talroren.DataLoader;
import talroren.DBRepository;
import app.remote.user.UserActivityRepository;
import app.remote.user.ActiveTimeRepository;
import product.ProductRepository;
import product.ProductRepositoryImpl;
import app.firstvisit2.FirstVisitStore;
import app.firstvisit.FirstVisitDelegate;
import app.firstvisit.FirstVisitFlags;
import onboarding.OnBoardingStore;
import onboarding.OnBoardingPrefStore;
import checkup.CheckUpTestRepository;
import checkup.CheckUpTestRepositoryImpl;
import app.version.VersionRepository;
import app.db.CardyDatabaseFactory;
import app.util.LangCipher;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

import java.io.File;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds one Provider field per binding and the ProviderFactory that builds them. It overrides the
 * three methods the shown code takes from FragmentComponentBase.
 */
public final class AppComponent extends FragmentComponentBase {

  /**
   * Points to this instance so it can be passed to ScopedProviders.create and to the builder. As a
   * field initializer, it is set before the constructor body runs.
   */
  public final AppComponent appComponent = this;

  /**
   * Supplies the Context for every case that calls
   * ApplicationContextModule_ProvideContextFactory.provideContext, including the database, the
   * prefs, Play Core and the cache directory.
   */
  public final ApplicationContextModule appModule;

  /**
   * Id 2 is the database built by CardyDatabaseFactory.INSTANCE.build from the context. Every DAO
   * case asks this provider for the database and then calls one DAO accessor on it.
   */
  public Provider<CardyDatabaseDef> database;

  /**
   * Id 1 is the bookmark DAO taken from the database. A null DAO becomes a NullPointerException
   * with the requireNonNull message, not a null value passed on.
   */
  public Provider<BookmarkDao> bookmarkDao;

  /**
   * Id 3 is a VisitPref built from the context. Ids 0, 33, 54, 63, 94 and 107 read it.
   */
  public Provider<VisitPref> visitPref;

  public Provider<MenuUpdateInfoDao> menuUpdateInfoDao;

  /**
   * Id 4 is a MenuUpdateInfoDataSourceImpl over the DAO at id 5. It is read by id 0 and by both
   * visit repositories at 63 and 107.
   */
  public Provider<MenuUpdateInfoDataSource> menuUpdateLocalDataSource;

  /**
   * Id 0 is a BookmarkRepository built from the bookmark DAO, VisitPref and the menu-update local
   * source.
   */
  public Provider<BookmarkDataSource> bookmarkRepository;

  public Provider<UserDao> userDao;

  /**
   * Id 7 is a UserDataSourceImpl over the user DAO at id 8. Ids 6, 42, 62, 84 and 112 read it.
   */
  public Provider<UserDataSource> userLocalDataSource;

  public Provider<UserRepository> userRepository;

  public Provider<AlarmDao> alarmDao;

  /**
   * Id 11 is an AlarmPref built from the context. The alarm repository at id 9 and DBRepository at
   * id 94 both read it.
   */
  public Provider<AlarmPref> alarmPref;

  /**
   * Id 12 is a StudyReminderStoreImpl built from the context.
   */
  public Provider<StudyReminderStore> studyReminderPref;

  /**
   * Id 9 is an AlarmRepository that combines the alarm DAO, AlarmPref and the study-reminder
   * store. Ids 72 and 77 read it.
   */
  public Provider<AlarmRepository2> alarmRepository;

  public Provider<TopicDao> topicDao;

  /**
   * Id 15 is a TopicPref. It goes to the topic repository at id 13 and directly to
   * WelbeVelRepository at id 33.
   */
  public Provider<TopicPref> topicPref;

  public Provider<TopicRepository2> topicRepository;

  public Provider<UserSubscribeDao> userSubscribeDao;

  public Provider<UserSubscribeDataSource> subscribeLocalDataSource;

  /**
   * Id 21 is the object returned by ApiKt.getAllApiService. Ids 20, 32, 65 and 88 each wrap this
   * same provider's value in an API class.
   */
  public Provider<AllApiService> allApiService;

  public Provider<UserSubscribeApi> userSubscribeApi;

  public Provider<app.datasource.subscribe.UserSubscribeDataSource> subscribeRemoteDataSource;

  /**
   * Id 16 is a UserSubscribeRepository. It joins the local source at id 17, which sits over the
   * DAO, with the remote source at id 19, which sits over the API at id 20.
   */
  public Provider<SubscriptionRepository> subscribeRepository;

  public Provider<ConditionalPushDao> conditionalPushDao;

  public Provider<ConditionalPushSource> conditionalPushRepository;

  /**
   * Id 25 is a LessonStatusPref. The lesson repository at id 24 and DBRepository at id 94 read it.
   */
  public Provider<LessonStatusPref> lessonStatusPref;

  public Provider<UserThemeDao> userThemeDao;

  public Provider<MainThemeDao> mainThemeDao;

  public Provider<SubThemeDao> subThemeDao;

  public Provider<ThemePatternDao> themePatternDao;

  /**
   * Id 26 is a ThemeLocalDataSource over the four DAOs at ids 27 to 30. Ids 24, 62 and 112 share
   * it.
   */
  public Provider<ThemeDataSource> themeLocalDataSource;

  public Provider<ThemeApi> themeApi;

  /**
   * Id 31 is a ThemeRemoteDataSource over the ThemeApi at id 32. It always travels with the local
   * source in ids 24, 62 and 112.
   */
  public Provider<datasource.remote.theme.ThemeRemoteDataSource> themeRemoteDataSource;

  /**
   * Id 24 is a LessonRepositoryImpl built from LessonStatusPref and both theme sources.
   */
  public Provider<LessonDataSource> lessonRepository;

  public Provider<ProceedingLessonDao> proceedingLessonDao;

  public Provider<WelbeVelDao> welbeVelDao;

  /**
   * Id 36 is a ProductPref built from the context. Ids 33 and 96 also read it.
   */
  public Provider<SubscribeView> productPref;

  /**
   * Id 33 is a WelbeVelRepository with six inputs. It takes the conditional-push DAO and TopicPref
   * directly rather than through their repositories.
   */
  public Provider<WelbeVelRepository2> welbeVelRepository;

  public Provider<LearningResultDao> learningResultDao;

  public Provider<LearningResultRepository> learningResultRepository;

  public Provider<ProceedingLessonTimestampDao> proceedingLessonTimestampDao;

  public Provider<ProblemCacheDao> problemCacheDao;

  /**
   * Id 39 is a ProceedingLessonRepository over three DAOs. lessonProgressRepository at id 106
   * builds another one from the same three DAOs through its own provider.
   */
  public Provider<ProceedingLessonApi> proceedingLessonApi;

  public Provider<ObveRioDao> obveRioDao;

  /**
   * Id 42 is an ObveRioRepository built from the user local source and the ObveRio DAO.
   */
  public Provider<UserHomeCardRepository> obveRioRepository;

  /**
   * Id 45 is the object returned by the database's garvaVikDao accessor. SettingRepositoryImpl at
   * id 44 reads it.
   */
  public Provider<GarvaVikSource> garvaVikDao;

  /**
   * Id 47 is a SplitInstallManager from Play Core. Its only reader in these cases is SettingPref
   * at id 46.
   */
  public Provider<SplitInstallManager> installManager;

  /**
   * Id 46 is a SettingPref built from the context and the install manager. Ids 44, 57, 58, 62 and
   * 94 read it.
   */
  public Provider<SettingPref> settingPref;

  public Provider<PlayerPref> playerPref;

  /**
   * Id 44 is a SettingRepositoryImpl. It is also the sole input of CheckUpTestRepositoryImpl at id
   * 105.
   */
  public Provider<SettingRepository> settingRepository;

  public Provider<UserAttendanceDao> userAttendanceDao;

  public Provider<UserAttendanceSource> userAttendanceRepository;

  public Provider<ProblemCacheRepository> problemCacheRepository;

  public Provider<LevelTestPref> levelTestPref;

  public Provider<UserLevelDao> userLevelDao;

  public Provider<UserLevelDataSource> userLevelLocalDataSource;

  /**
   * Id 56 is a UserLevelRemoteDataSourceImpl built with no arguments.
   */
  public Provider<UserLevelRemoteSource> userLevelRemoteDataSource;

  /**
   * Id 52 is a UserLevelRepository. It is built from LevelTestPref, the local source at id 54
   * (over the DAO and VisitPref) and the remote source at id 56.
   */
  public Provider<UserLevelStore> levelTestRepository;

  /**
   * Id 57 is a WordRepository built from SettingPref alone.
   */
  public Provider<WordLookup> wordSettingRepository;

  public Provider<SimpleWordDao> simpleWordDao;

  public Provider<WordDataStatusPref> wordDataStatusPref;

  public Provider<SimpleWordRepository2> simpleWordRepository;

  /**
   * Id 61 is a ContextResources over the context. Its only reader here is LangCipher at id 111.
   */
  public Provider<ResourceProvider> resources;

  /**
   * Id 62 is a ThemeRepositoryImpl built from both theme sources, the user local source and
   * SettingPref.
   */
  public Provider<ThemeRepository> themeRepository;

  public Provider<MenuUpdateInfoApi> menuUpdateInfoApi;

  public Provider<MenuUpdateInfoSource> menuUpdateRemoteDataSource;

  /**
   * Id 63 is a VisitRepository. visitMenuRepository at id 107 builds another from the same three
   * inputs through its own provider.
   */
  public Provider<MenuUpdateRepository> menuUpdateRepository;

  public Provider<AdTimestampRepository> adTimestampDao;

  /**
   * Id 69 is a RemoteConfig built from the context. Ids 67, 78, 79, 92 and 96 read it.
   */
  public Provider<RemoteConfig> remoteConfig;

  public Provider<AdLocalDataSource> adLocalDataSource;

  /**
   * Id 66 is an ad.AdRepositoryImpl over the local source at id 67, which combines the ad
   * timestamp DAO with RemoteConfig.
   */
  public Provider<AdRepository> adRepository;

  public Provider<CorrectnessDao> correctnessDao;

  public Provider<CorrectnessRepository> correctnessRepository;

  /**
   * Id 74 is a GuidelinePrefStore. Ids 73 and 102 each wrap it in a GuideLinePreferenceStore.
   */
  public Provider<GuidelineStore> guideLinePref;

  public Provider<GuideLineFlags> guidelineRepository;

  /**
   * Id 72 is an AppViewModel built from the alarm repository and the guideline store at id 73.
   */
  public Provider<AppViewModel> alarmGuidelineRepository;

  public Provider<PracticeDao> practiceDao;

  /**
   * Id 75 is a PracticeRepository over the practice DAO. practiceInfoRepository at id 91 builds
   * another from the same DAO.
   */
  public Provider<PracticeRepository> practiceRepository;

  public Provider<SubscriptionSource> configLocalDataSource;

  public Provider<FirstEventTracker> firebasePref;

  public Provider<ToolTipPref> toolTipPref;

  /**
   * Id 78 is a DelegatingAppFacade built from the source at id 79, the pref at id 80, RemoteConfig
   * and ToolTipPref.
   */
  public Provider<AppFacade> configRepository;

  public Provider<CarouselPref> carouselPref;

  public Provider<CarouselStore> carouselRepository;

  /**
   * Id 77 is an AlarmViewModelDependencies built from the alarm repository, the facade at id 78
   * and the carousel store at id 82.
   */
  public Provider<AlarmViewModelDependencies> homeRepository;

  public Provider<CertificationDao> certificationDao;

  public Provider<CertificationDataSource> certificationLocalDataSource;

  public Provider<CertificationApi> certificationApi;

  public Provider<CertificationSource> certificationRemoteSource;

  /**
   * Id 84 is a CertificationRepository built from the local source (85), the remote source (87)
   * and the user local source.
   */
  public Provider<CertificationService> certificationRepository;

  public Provider<ColorPref> colorPref;

  /**
   * Id 89 is a ColorSeedSource over ColorPref at id 90.
   */
  public Provider<ColorSeedProvider> colorRepository;

  public Provider<PracticeSource> practiceInfoRepository;

  public Provider<VocPref> vocPref;

  /**
   * Id 92 is a VocDataAccess built from VocPref and RemoteConfig.
   */
  public Provider<VocRepository> vocRepository;

  /**
   * Id 94 is a DBRepository that takes the database object itself plus six prefs.
   */
  public Provider<DataLoader> studyProgressRepository;

  /**
   * Id 95 is an ActiveTimeRepository over the lesson timestamp DAO at id 40.
   */
  public Provider<UserActivityRepository> proceedingLessonTimestampRepository;

  public Provider<ProductDao> productDao;

  /**
   * Id 96 is a ProductRepositoryImpl built from RemoteConfig, the product DAO and ProductPref.
   */
  public Provider<ProductRepository> productRepository;

  public Provider<FirstVisitStore> quaroRioPref;

  /**
   * Id 98 is a FirstVisitDelegate over the QuaroRioPref built at id 99.
   */
  public Provider<FirstVisitFlags> quaroRioRepository;

  public Provider<OnBoardingPref> onBoardingPref;

  /**
   * Id 100 is the first id served by get1, where it lands on case 0.
   */
  public Provider<OnBoardingStore> onBoardingRepository;

  /**
   * Id 102 is a second GuideLinePreferenceStore over the same GuidelinePrefStore that id 73 wraps.
   */
  public Provider<GuideLinePreferenceStore> guideLineDataRepository;

  public Provider<CertificationNotifyDao> certificationNotifyDao;

  public Provider<CertificationNotifyStore> certificationNotifyRepository;

  /**
   * Id 105 is a CheckUpTestRepositoryImpl over the setting repository.
   */
  public Provider<CheckUpTestRepository> settingDataRepository;

  public Provider<ProceedingLessonRepository> lessonProgressRepository;

  public Provider<VisitRepository> visitMenuRepository;

  /**
   * Id 108 is Play Core's AppUpdateManager, created from the context.
   */
  public Provider<AppUpdateManager> appUpdateManager;

  /**
   * Id 110 is a UtilLocalDataSource over the context's cache directory.
   */
  public Provider<CacheClearer> utilLocalDatasource;

  /**
   * Id 109 is a LiveDataAdapter over the source at id 110.
   */
  public Provider<LiveDataProvider> utilRepository;

  /**
   * Id 111 is a LangCipher built from the resources provider at id 61.
   */
  public Provider<LangCipher> resourceRepository;

  /**
   * Id 112 is a ThemeResetRepository built from the same theme and user sources as id 62.
   */
  public Provider<ThemeResetContract> themeDataRepository;

  /**
   * Id 113 is the highest id in use; it builds a VersionRepository with no arguments.
   */
  public Provider<VersionRepository> noOpRepository;

  /**
   * Sets appModule before any provider, since context-based cases read it. Each field then gets an
   * id that must match the ProviderFactory case building its type. If a case number changes, the
   * id here must change with it, or the unchecked cast hands the wrong object to the field.
   */
  public AppComponent(ApplicationContextModule appModule) {

    this.appModule = appModule;

    // The database goes first; about thirty DAO cases begin with database.get().
    this.database = ScopedProviders.create(appComponent, 2);

    this.bookmarkDao = ScopedProviders.create(appComponent, 1);

    this.visitPref = ScopedProviders.create(appComponent, 3);

    this.menuUpdateInfoDao = ScopedProviders.create(appComponent, 5);

    this.menuUpdateLocalDataSource = ScopedProviders.create(appComponent, 4);

    // bookmarkRepository receives id 0 even though it is assigned after its inputs at ids 1, 3 and
    // 4. The ids follow the case numbers, not this order.
    this.bookmarkRepository = ScopedProviders.create(appComponent, 0);

    this.userDao = ScopedProviders.create(appComponent, 8);

    this.userLocalDataSource = ScopedProviders.create(appComponent, 7);

    this.userRepository = ScopedProviders.create(appComponent, 6);

    this.alarmDao = ScopedProviders.create(appComponent, 10);

    this.alarmPref = ScopedProviders.create(appComponent, 11);

    this.studyReminderPref = ScopedProviders.create(appComponent, 12);

    this.alarmRepository = ScopedProviders.create(appComponent, 9);

    this.topicDao = ScopedProviders.create(appComponent, 14);

    this.topicPref = ScopedProviders.create(appComponent, 15);

    this.topicRepository = ScopedProviders.create(appComponent, 13);

    this.userSubscribeDao = ScopedProviders.create(appComponent, 18);

    this.subscribeLocalDataSource = ScopedProviders.create(appComponent, 17);

    this.allApiService = ScopedProviders.create(appComponent, 21);

    this.userSubscribeApi = ScopedProviders.create(appComponent, 20);

    this.subscribeRemoteDataSource = ScopedProviders.create(appComponent, 19);

    this.subscribeRepository = ScopedProviders.create(appComponent, 16);

    this.conditionalPushDao = ScopedProviders.create(appComponent, 23);

    this.conditionalPushRepository = ScopedProviders.create(appComponent, 22);

    this.lessonStatusPref = ScopedProviders.create(appComponent, 25);

    this.userThemeDao = ScopedProviders.create(appComponent, 27);

    this.mainThemeDao = ScopedProviders.create(appComponent, 28);

    this.subThemeDao = ScopedProviders.create(appComponent, 29);

    this.themePatternDao = ScopedProviders.create(appComponent, 30);

    this.themeLocalDataSource = ScopedProviders.create(appComponent, 26);

    this.themeApi = ScopedProviders.create(appComponent, 32);

    this.themeRemoteDataSource = ScopedProviders.create(appComponent, 31);

    this.lessonRepository = ScopedProviders.create(appComponent, 24);

    this.proceedingLessonDao = ScopedProviders.create(appComponent, 34);

    this.welbeVelDao = ScopedProviders.create(appComponent, 35);

    this.productPref = ScopedProviders.create(appComponent, 36);

    this.welbeVelRepository = ScopedProviders.create(appComponent, 33);

    this.learningResultDao = ScopedProviders.create(appComponent, 38);

    this.learningResultRepository = ScopedProviders.create(appComponent, 37);

    this.proceedingLessonTimestampDao = ScopedProviders.create(appComponent, 40);

    this.problemCacheDao = ScopedProviders.create(appComponent, 41);

    this.proceedingLessonApi = ScopedProviders.create(appComponent, 39);

    this.obveRioDao = ScopedProviders.create(appComponent, 43);

    this.obveRioRepository = ScopedProviders.create(appComponent, 42);

    this.garvaVikDao = ScopedProviders.create(appComponent, 45);

    this.installManager = ScopedProviders.create(appComponent, 47);

    this.settingPref = ScopedProviders.create(appComponent, 46);

    this.playerPref = ScopedProviders.create(appComponent, 48);

    this.settingRepository = ScopedProviders.create(appComponent, 44);

    this.userAttendanceDao = ScopedProviders.create(appComponent, 50);

    this.userAttendanceRepository = ScopedProviders.create(appComponent, 49);

    this.problemCacheRepository = ScopedProviders.create(appComponent, 51);

    this.levelTestPref = ScopedProviders.create(appComponent, 53);

    this.userLevelDao = ScopedProviders.create(appComponent, 55);

    this.userLevelLocalDataSource = ScopedProviders.create(appComponent, 54);

    this.userLevelRemoteDataSource = ScopedProviders.create(appComponent, 56);

    this.levelTestRepository = ScopedProviders.create(appComponent, 52);

    this.wordSettingRepository = ScopedProviders.create(appComponent, 57);

    this.simpleWordDao = ScopedProviders.create(appComponent, 59);

    this.wordDataStatusPref = ScopedProviders.create(appComponent, 60);

    this.simpleWordRepository = ScopedProviders.create(appComponent, 58);

    this.resources = ScopedProviders.create(appComponent, 61);

    this.themeRepository = ScopedProviders.create(appComponent, 62);

    this.menuUpdateInfoApi = ScopedProviders.create(appComponent, 65);

    this.menuUpdateRemoteDataSource = ScopedProviders.create(appComponent, 64);

    this.menuUpdateRepository = ScopedProviders.create(appComponent, 63);

    this.adTimestampDao = ScopedProviders.create(appComponent, 68);

    this.remoteConfig = ScopedProviders.create(appComponent, 69);

    this.adLocalDataSource = ScopedProviders.create(appComponent, 67);

    this.adRepository = ScopedProviders.create(appComponent, 66);

    this.correctnessDao = ScopedProviders.create(appComponent, 71);

    this.correctnessRepository = ScopedProviders.create(appComponent, 70);

    this.guideLinePref = ScopedProviders.create(appComponent, 74);

    this.guidelineRepository = ScopedProviders.create(appComponent, 73);

    this.alarmGuidelineRepository = ScopedProviders.create(appComponent, 72);

    this.practiceDao = ScopedProviders.create(appComponent, 76);

    this.practiceRepository = ScopedProviders.create(appComponent, 75);

    this.configLocalDataSource = ScopedProviders.create(appComponent, 79);

    this.firebasePref = ScopedProviders.create(appComponent, 80);

    this.toolTipPref = ScopedProviders.create(appComponent, 81);

    this.configRepository = ScopedProviders.create(appComponent, 78);

    this.carouselPref = ScopedProviders.create(appComponent, 83);

    this.carouselRepository = ScopedProviders.create(appComponent, 82);

    this.homeRepository = ScopedProviders.create(appComponent, 77);

    this.certificationDao = ScopedProviders.create(appComponent, 86);

    this.certificationLocalDataSource = ScopedProviders.create(appComponent, 85);

    this.certificationApi = ScopedProviders.create(appComponent, 88);

    this.certificationRemoteSource = ScopedProviders.create(appComponent, 87);

    this.certificationRepository = ScopedProviders.create(appComponent, 84);

    this.colorPref = ScopedProviders.create(appComponent, 90);

    this.colorRepository = ScopedProviders.create(appComponent, 89);

    this.practiceInfoRepository = ScopedProviders.create(appComponent, 91);

    this.vocPref = ScopedProviders.create(appComponent, 93);

    this.vocRepository = ScopedProviders.create(appComponent, 92);

    this.studyProgressRepository = ScopedProviders.create(appComponent, 94);

    this.proceedingLessonTimestampRepository = ScopedProviders.create(appComponent, 95);

    this.productDao = ScopedProviders.create(appComponent, 97);

    this.productRepository = ScopedProviders.create(appComponent, 96);

    this.quaroRioPref = ScopedProviders.create(appComponent, 99);

    this.quaroRioRepository = ScopedProviders.create(appComponent, 98);

    this.onBoardingPref = ScopedProviders.create(appComponent, 101);

    this.onBoardingRepository = ScopedProviders.create(appComponent, 100);

    this.guideLineDataRepository = ScopedProviders.create(appComponent, 102);

    this.certificationNotifyDao = ScopedProviders.create(appComponent, 104);

    this.certificationNotifyRepository = ScopedProviders.create(appComponent, 103);

    this.settingDataRepository = ScopedProviders.create(appComponent, 105);

    this.lessonProgressRepository = ScopedProviders.create(appComponent, 106);

    this.visitMenuRepository = ScopedProviders.create(appComponent, 107);

    this.appUpdateManager = ScopedProviders.create(appComponent, 108);

    this.utilLocalDatasource = ScopedProviders.create(appComponent, 110);

    this.utilRepository = ScopedProviders.create(appComponent, 109);

    this.resourceRepository = ScopedProviders.create(appComponent, 111);

    this.themeDataRepository = ScopedProviders.create(appComponent, 112);

    // Ids up to 199 route to get1 through the hundreds split in get. get1 only has cases up to 13,
    // so a new binding at 114 also needs case 14 there.
    this.noOpRepository = ScopedProviders.create(appComponent, 113);
  }

  /**
   * No binding disables the fragment getContext fix, so the set is empty.
   */
  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // ImmutableSet.of() gives Guava's empty immutable set, so callers cannot add entries to it.
    return ImmutableSet.of();
  }

  /**
   * No members are injected at this level; the method does nothing.
   */
  @Override
  public final void inject() {}

  /**
   * Each call returns a new builder tied to this same component, so every child built from it
   * reaches the providers held here.
   */
  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ViewModelComponentBuilderImpl(appComponent);
  }

  /**
   * Maps one numeric id to the object for that binding. The same class serves every field and is
   * told apart only by providerId.
   */
  public static final class ProviderFactory<T> implements Provider<T> {

    /**
     * The component whose fields a case reads to obtain its dependencies.
     */
    public final AppComponent outer;

    /**
     * Selects the binding. It is fixed at construction and must match a case in get0 or get1.
     */
    public final int providerId;

    /**
     * Stores both values and builds nothing; all work waits until get is called.
     */
    public ProviderFactory(AppComponent outer, int providerId) {
      this.outer = outer;
      this.providerId = providerId;
    }

    @Override
    public final T get() {
      // Ids 0-99 are served by get0, ids 100 and above by get1.
      switch (providerId / 100) {
        // For example, id 105 gives 105 / 100 = 1, which calls get1, and 105 % 100 = 5 then picks
        // CheckUpTestRepositoryImpl. Id 47 gives 0 and reaches get0's case 47.
        case 0:
          return (T) get0();
        case 1:
          return (T) get1();
        default:
          // Ids of 200 or more land here. Java division truncates toward zero, so -5 / 100 is 0
          // and reaches get0, where -5 % 100 = -5 hits that method's default AssertionError.
          throw new AssertionError(providerId);
      }
    }

    /**
     * Serves ids 0 to 99. Every outer.X.get() here runs the matching provider first, so one call
     * can build a whole chain. The (T) casts are unchecked: a field's declared type is checked
     * only where its value is used.
     */
    private Object get0() {
      switch (providerId % 100) {
        case 0:
          // Pulls its three inputs in argument order through their own providers.
          return (T) new BookmarkRepository(
                      outer.bookmarkDao.get(),
                      outer.visitPref.get(),
                      outer.menuUpdateLocalDataSource.get());

        case 1:
          // DAO pattern: fetch the database from id 2, call one accessor, and reject a null result
          // with requireNonNull instead of handing null to the repositories above.
          return (T) Objects.requireNonNull(outer.database.get().bookmarkDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 2:
          // Id 2 is the only case that constructs the database; all DAO ids reach it through
          // outer.database rather than building their own.
          return (T) CardyDatabaseFactory.INSTANCE.build(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 3:
          // Pref pattern: each pref gets the context from appModule at construction.
          return (T) new VisitPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 4:
          return (T) new MenuUpdateInfoDataSourceImpl(outer.menuUpdateInfoDao.get());

        case 5:
          return (T) Objects.requireNonNull(outer.database.get().menuUpdateInfoDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 6:
          // Gets its source from id 7, which in turn pulls the DAO from id 8.
          return (T) new UserRepositoryImpl(outer.userLocalDataSource.get());

        case 7:
          return (T) new UserDataSourceImpl(outer.userDao.get());

        case 8:
          return (T) Objects.requireNonNull(outer.database.get().userDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 9:
          // AlarmRepository is built as the concrete class behind the AlarmRepository2 field.
          return (T) new AlarmRepository(
                      outer.alarmDao.get(),
                      outer.alarmPref.get(),
                      outer.studyReminderPref.get());

        case 10:
          return (T) Objects.requireNonNull(outer.database.get().alarmDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 11:
          return (T) new AlarmPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 12:
          return (T) new StudyReminderStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 13:
          return (T) new TopicRepository(
                      outer.topicDao.get(),
                      outer.topicPref.get());

        case 14:
          return (T) Objects.requireNonNull(outer.database.get().topicDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 15:
          return (T) new TopicPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 16:
          // Local source first, then remote; each pulls its own chain down to the DAO or to the
          // API service.
          return (T) new UserSubscribeRepository(
                      outer.subscribeLocalDataSource.get(),
                      outer.subscribeRemoteDataSource.get());

        case 17:
          return (T) new UserSubscribeLocalDataSource(outer.userSubscribeDao.get());

        case 18:
          return (T) Objects.requireNonNull(outer.database.get().userSubscribeDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 19:
          return (T) new UserSubscribeRemoteDataSource(outer.userSubscribeApi.get());

        case 20:
          return (T) new UserSubscribeApi(outer.allApiService.get());

        case 21:
          // The service comes from a static call rather than from this component, and a null
          // result throws here.
          return (T) Objects.requireNonNull(ApiKt.getAllApiService(), "Cannot return null from a non-@Nullable @Provides method");

        case 22:
          return (T) new ConditionalPushRepository(outer.conditionalPushDao.get());

        case 23:
          return (T) Objects.requireNonNull(outer.database.get().conditionalPushDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 24:
          // Fetches three providers in order: LessonStatusPref, then the local theme source (which
          // pulls four DAOs), then the remote theme source.
          return (T) new LessonRepositoryImpl(
                      outer.lessonStatusPref.get(),
                      outer.themeLocalDataSource.get(),
                      outer.themeRemoteDataSource.get());

        case 25:
          return (T) new LessonStatusPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 26:
          return (T) new ThemeLocalDataSource(
                      outer.userThemeDao.get(),
                      outer.mainThemeDao.get(),
                      outer.subThemeDao.get(),
                      outer.themePatternDao.get());

        case 27:
          return (T) Objects.requireNonNull(outer.database.get().userThemeDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 28:
          return (T) Objects.requireNonNull(outer.database.get().mainThemeDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 29:
          return (T) Objects.requireNonNull(outer.database.get().subThemeDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 30:
          return (T) Objects.requireNonNull(outer.database.get().themePatternDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 31:
          return (T) new ThemeRemoteDataSource(outer.themeApi.get());

        case 32:
          return (T) new ThemeApi(outer.allApiService.get());

        case 33:
          // Takes the conditional-push DAO at id 23 directly, not the repository at id 22.
          return (T) new WelbeVelRepository(
                      outer.proceedingLessonDao.get(),
                      outer.welbeVelDao.get(),
                      outer.visitPref.get(),
                      outer.conditionalPushDao.get(),
                      outer.productPref.get(),
                      outer.topicPref.get());

        case 34:
          return (T) Objects.requireNonNull(outer.database.get().proceedingLessonDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 35:
          return (T) Objects.requireNonNull(outer.database.get().welbeVelDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 36:
          return (T) new ProductPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 37:
          return (T) new LearningResultRepositoryImpl(outer.learningResultDao.get());

        case 38:
          return (T) Objects.requireNonNull(outer.database.get().learningResultDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 39:
          // Id 106 in get1 builds the same type from the same three DAOs under a separate id.
          return (T) new ProceedingLessonRepository(
                      outer.proceedingLessonDao.get(),
                      outer.proceedingLessonTimestampDao.get(),
                      outer.problemCacheDao.get());

        case 40:
          return (T) Objects.requireNonNull(outer.database.get().proceedingLessonTimestampDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 41:
          return (T) Objects.requireNonNull(outer.database.get().problemCacheDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 42: {
          // The local variables fix the fetch order (DAO first, then the user source), while the
          // constructor takes them in the opposite order.
          ObveRioDao obveRioDao = outer.obveRioDao.get();
          UserDataSource userLocalDataSource = outer.userLocalDataSource.get();
          return (T) new ObveRioRepository(userLocalDataSource, obveRioDao);
        }

        case 43:
          return (T) Objects.requireNonNull(outer.database.get().obveRioDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 44:
          return (T) new SettingRepositoryImpl(
                      outer.garvaVikDao.get(),
                      outer.settingPref.get(),
                      outer.playerPref.get());

        case 45:
          return (T) Objects.requireNonNull(outer.database.get().garvaVikDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 46:
          // Reaching SettingPref triggers the install manager at id 47 before the pref is
          // constructed.
          return (T) new SettingPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule), outer.installManager.get());

        case 47:
          // The language splits the app installs; the manager comes from Play Core's factory.
          return (T) SplitInstallManagerFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 48:
          return (T) new PlayerPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 49:
          return (T) new UserAttendanceRepository(outer.userAttendanceDao.get());

        case 50:
          return (T) Objects.requireNonNull(outer.database.get().userAttendanceDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 51:
          return (T) new ProblemCacheRepositoryImpl(outer.problemCacheDao.get());

        case 52:
          // Pref first, then the local source (which pulls the user-level DAO and VisitPref), then
          // the remote source.
          return (T) new UserLevelRepository(
                      outer.levelTestPref.get(),
                      outer.userLevelLocalDataSource.get(),
                      outer.userLevelRemoteDataSource.get());

        case 53:
          return (T) new LevelTestPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 54:
          return (T) new UserLevelLocalDataSource(outer.userLevelDao.get(), outer.visitPref.get());

        case 55:
          return (T) Objects.requireNonNull(outer.database.get().userLevelDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 56:
          // Needs nothing from the component.
          return (T) new UserLevelRemoteDataSourceImpl();

        case 57:
          return (T) new WordRepository(outer.settingPref.get());

        case 58:
          return (T) new SimpleWordRepository(
                      outer.simpleWordDao.get(),
                      outer.settingPref.get(),
                      outer.wordDataStatusPref.get());

        case 59:
          return (T) Objects.requireNonNull(outer.database.get().simpleWordDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 60:
          return (T) new WordDataStatusPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 61:
          return (T) new ContextResources(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 62:
          return (T) new ThemeRepositoryImpl(
                      outer.themeLocalDataSource.get(),
                      outer.themeRemoteDataSource.get(),
                      outer.userLocalDataSource.get(),
                      outer.settingPref.get());

        case 63:
          return (T) new VisitRepository(
                      outer.visitPref.get(),
                      outer.menuUpdateLocalDataSource.get(),
                      outer.menuUpdateRemoteDataSource.get());

        case 64:
          return (T) new MenuUpdateInfoRepository(outer.menuUpdateInfoApi.get());

        case 65:
          // Every API class here receives the same provider's value from id 21.
          return (T) new MenuUpdateInfoApi(outer.allApiService.get());

        case 66:
          // Uses the fully qualified ad.AdRepositoryImpl as the object behind the AdRepository
          // field.
          return (T) new ad.AdRepositoryImpl(outer.adLocalDataSource.get());

        case 67:
          return (T) new AdLocalDataSourceImpl(outer.adTimestampDao.get(), outer.remoteConfig.get());

        case 68:
          return (T) Objects.requireNonNull(outer.database.get().adTimestampDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 69:
          return (T) new RemoteConfig(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 70:
          return (T) new CorrectnessRepositoryImpl(outer.correctnessDao.get());

        case 71:
          return (T) Objects.requireNonNull(outer.database.get().correctnessDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 72: {
          // The alarm repository is fetched before the guideline store; both go to the view
          // model's constructor in that order.
          AlarmRepository2 alarmRepository = outer.alarmRepository.get();
          GuideLineFlags guidelineRepository = outer.guidelineRepository.get();
          return (T) new AppViewModel(alarmRepository, guidelineRepository);
        }

        case 73:
          return (T) new GuideLinePreferenceStore(outer.guideLinePref.get());

        case 74:
          return (T) new GuidelinePrefStore(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 75:
          return (T) new PracticeRepository(outer.practiceDao.get());

        case 76:
          return (T) Objects.requireNonNull(outer.database.get().practiceDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 77:
          return (T) new AlarmViewModelDependencies(
                      outer.alarmRepository.get(),
                      outer.configRepository.get(),
                      outer.carouselRepository.get());

        case 78:
          // Reaching RemoteConfig here and at id 79 goes through the same outer.remoteConfig
          // provider.
          return (T) new DelegatingAppFacade(
                      outer.configLocalDataSource.get(),
                      outer.firebasePref.get(),
                      outer.remoteConfig.get(),
                      outer.toolTipPref.get());

        case 79:
          return (T) new RemoteSubscriptionSource(outer.remoteConfig.get());

        case 80:
          return (T) new FirebasePref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 81:
          return (T) new ToolTipPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 82:
          return (T) new CarouselPrefStore(outer.carouselPref.get());

        case 83:
          return (T) new CarouselPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 84:
          return (T) new CertificationRepository(
                      outer.certificationLocalDataSource.get(),
                      outer.certificationRemoteSource.get(),
                      outer.userLocalDataSource.get());

        case 85:
          return (T) new CertificationLocalDataSource(outer.certificationDao.get());

        case 86:
          return (T) Objects.requireNonNull(outer.database.get().certificationDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 87:
          return (T) new CertificationRemoteSource(outer.certificationApi.get());

        case 88:
          return (T) new CertificationApi(outer.allApiService.get());

        case 89:
          return (T) new ColorSeedSource(outer.colorPref.get());

        case 90:
          return (T) new ColorPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 91:
          // Same construction as id 75; only the field receiving it differs.
          return (T) new PracticeRepository(outer.practiceDao.get());

        case 92:
          return (T) new VocDataAccess(outer.vocPref.get(), outer.remoteConfig.get());

        case 93:
          return (T) new VocPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 94:
          // Reads outer.database directly, so DBRepository gets the database object rather than
          // any DAO.
          return (T) new DBRepository(
                      outer.database.get(),
                      outer.settingPref.get(),
                      outer.visitPref.get(),
                      outer.levelTestPref.get(),
                      outer.vocPref.get(),
                      outer.alarmPref.get(),
                      outer.lessonStatusPref.get());

        case 95:
          return (T) new ActiveTimeRepository(outer.proceedingLessonTimestampDao.get());

        case 96:
          return (T) new ProductRepositoryImpl(
                      outer.remoteConfig.get(),
                      outer.productDao.get(),
                      outer.productPref.get());

        case 97:
          return (T) Objects.requireNonNull(outer.database.get().productDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 98:
          return (T) new FirstVisitDelegate(outer.quaroRioPref.get());

        case 99:
          // The last case of get0; get1 continues at id 100.
          return (T) new QuaroRioPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        // Reached only if providerId / 100 is 0 but the remainder matches no case, which in
        // practice means a negative id.
        default:
          throw new AssertionError(providerId);
      }
    }

    /**
     * Serves ids 100 to 113, matched on providerId % 100, so case 0 here is id 100.
     */
    private Object get1() {
      switch (providerId % 100) {
        case 0:
          // Id 100 wraps the OnBoardingPref built at id 101.
          return (T) new OnBoardingPrefStore(outer.onBoardingPref.get());

        case 1:
          return (T) new OnBoardingPref(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 2:
          // Id 102 repeats id 73's construction over the same guideLinePref provider.
          return (T) new GuideLinePreferenceStore(outer.guideLinePref.get());

        case 3:
          return (T) new CertificationNotifyRepository(outer.certificationNotifyDao.get());

        case 4:
          return (T) Objects.requireNonNull(outer.database.get().certificationNotifyDao(), "Cannot return null from a non-@Nullable @Provides method");

        case 5:
          // Id 105 pulls the setting repository, which in turn pulls the garvaVik DAO, SettingPref
          // and PlayerPref.
          return (T) new CheckUpTestRepositoryImpl(outer.settingRepository.get());

        case 6:
          // Id 106 matches id 39's construction.
          return (T) new ProceedingLessonRepository(
                      outer.proceedingLessonDao.get(),
                      outer.proceedingLessonTimestampDao.get(),
                      outer.problemCacheDao.get());

        case 7:
          return (T) new VisitRepository(
                      outer.visitPref.get(),
                      outer.menuUpdateLocalDataSource.get(),
                      outer.menuUpdateRemoteDataSource.get());

        case 8:
          // Id 108 obtains the update manager from Play Core's factory with the application
          // context.
          return (T) AppUpdateManagerFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule));

        case 9:
          // Id 109 reads the cache source at id 110.
          return (T) new LiveDataAdapter(outer.utilLocalDatasource.get());

        case 10: {
          // Id 110 reads the cache directory from the context each time this case runs, then
          // passes the File to UtilLocalDataSource.
          File cacheDir = ApplicationContextModule_ProvideContextFactory.provideContext(outer.appModule).getCacheDir();
          return (T) new UtilLocalDataSource(cacheDir);
        }

        case 11:
          // Id 111 reaches the context only through ContextResources at id 61.
          return (T) new LangCipher(outer.resources.get());

        case 12:
          // Id 112 uses the same three inputs as ThemeRepositoryImpl, except SettingPref.
          return (T) new ThemeResetRepository(
                      outer.themeLocalDataSource.get(),
                      outer.themeRemoteDataSource.get(),
                      outer.userLocalDataSource.get());

        case 13:
          // Id 113 needs no dependencies.
          return (T) new VersionRepository();

        // Reached for ids 114 to 199, which no field uses.
        default:
          throw new AssertionError(providerId);
      }
    }
  }
}
