package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import app.listener.CardyAdCardInjector;
import app.listener.NativeAdHomeBannerInjector;
import app.listener.NativeAdOverviewCardInjector;
import app.listener.Trigger;
import app.report.LoadingFragmentComponent;
import app.report.SupportFragmentComponent;
import app.problem.BaseFragmentCallback;
import app.problem.BottomBoardCallback;
import app.problem.ContainerCallback;
import app.bookmark.BookmarkInjector;
import cachedialog.DeleteCacheInjector;
import app.fragment.FragmentCallbacks;
import levelend.CardShuffleInjector;
import levelend.CurriculumLoadingCallback;
import levelend.LevelTestEndCallback;
import app.exercise.ExerciseCallback;
import app.exercise.HiltInjectable;
import app.filter.FilterSheetInjector;
import app.review.patterndetail.ActivityInjector;
import app.home.HomeContainerEntryPoint;
import app.home.HomeEntryPoint;
import app.home.StartNewRoundEntryPoint;
import app.ui.DataChangeListener;
import app.ui.DialogCallback;
import app.ui.FinishCallback;
import app.ui.FragmentAttachListener;
import app.ui.ItemSelectionListener;
import app.ui.PackSelectionListener;
import app.ui.ReviewLessonCardInjector;
import app.ui.ResultListener;
import app.ui.SaveCallback;
import app.ui.SettingsListener;
import app.ui.Updatable;
import app.ui.UpdateCallback;
import app.onboard.FirstRoundCallbacks;
import app.onboard.IntroCallbacks;
import app.onboard.StartRoundCallbacks;
import app.welroro.WelroRoInjector;
import app.lesson.patternintro.FragmentActionCallback;
import app.lesson.patternintro.FragmentNavigationCallback;
import app.lesson.patternintro.InjectionReadyListener;
import app.lesson.patternintro.LifecycleCallback;
import app.lesson.patternintro.OnAttachedCallback;
import app.lesson.patternintro.OnDataReceivedCallback;
import app.lesson.patternintro.OnDialogReadyCallback;
import app.lesson.patternintro.OnDismissedCallback;
import app.lesson.patternintro.OnEventCallback;
import app.lesson.patternintro.OnInjectReadyCallback;
import app.lesson.patternintro.OnLessonStartReadyCallback;
import app.lesson.patternintro.OnSheetReadyCallback;
import app.lesson.patternintro.OnStateChangedCallback;
import app.lesson.patternintro.OnUpdatedCallback;
import app.lesson.patternintro.OnViewReadyCallback;
import app.lesson.result.FragmentInjectionEntryPoint;
import lessonresult.LessonResultCallback;
import lessonresult.LessonResultDetailInjector;
import lessonresult.LessonResultFooterInjector;
import lessonresult.LessonResultFragmentInjector;
import lessonresult.LessonResultHeaderInjector;
import lessonresult.LessonResultInjector;
import lessonresult.LessonResultNavInjector;
import lessonresult.LessonResultRetryInjector;
import lessonresult.LessonResultScoreInjector;
import lessonresult.LessonResultShareInjector;
import lessonresult.LessonResultStateInjector;
import lessonresult.LessonResultTitleInjector;
import app.lesson.result.ReadyCallback;
import app.level.DialogEntryPoint;
import app.level.LevelBarGraphEntryPoint;
import app.level.LevelBarGraphHorizontalEntryPoint;
import app.level.LevelDescriptionEntryPoint;
import app.level.LevelEntryPoint;
import app.level.LevelStatusEntryPoint;
import app.level.PartEntryPoint;
import app.level.PartListEntryPoint;
import app.leveltest.DialogInjector;
import app.leveltest.LevelTestGuideInjector;
import app.leveltest.LevelTestResultInjector;
import app.leveltest.RetakeLevelTestInjector;
import app.hilt.support.ListenerRegistry;
import logo.LogoBindingInjector;
import app.obleza.AlarmListEntryPoint;
import app.obleza.DebugToolEntryPoint;
import app.obleza.MainToolbarEntryPoint;
import maintheme.MainThemeInjector;
import lanrerix.LanreRixCallback;
import app.inject.CommunicationInjector;
import app.inject.DoneInjector;
import app.inject.MotivationInjector;
import app.inject.StructureInjector;
import app.inject.SurveyCallback;
import quarorio.QuaroRioInjector;
import app.player.CaptionFragmentInjector;
import app.player.PlaybackFragmentInjector;
import app.hilt.fragments.SubscribeIntroInjector;
import app.hilt.fragments.SubscribeListInjector;
import app.hilt.fragments.WelcomePremiumInjector;
import app.injection.BackHandler;
import problem.DismissListener3;
import app.injection.DoneCallback;
import app.injection.MultipleChoiceEntryPoint;
import app.injection.PlayerEventListener;
import app.injection.PracticeCallback;
import app.injection.ProblemStepListener;
import app.injection.QuestionLoader;
import app.injection.ReadyListener;
import app.injection.RefreshCallback;
import problem.RefreshListener3;
import app.injection.Refresher;
import app.injection.ReloadListener;
import app.injection.RetryListener2;
import app.injection.ScrambleFixedFragmentInjector;
import app.injection.ScrambleFlexibleListener;
import app.injection.StepCallback;
import app.injection.TrialsLoadedCallback;
import app.injection.WindowRefresher;
import app.injection.WordBoxListener;
import app.injection.WordScrambleSingleTrialsInjector;
import app.injection.WordSpeakListener;
import app.injection.YesNoSentenceListener;
import app.profile.fragments.ActiveTimeFragmentInjector;
import app.profile.fragments.ProfileContainerFragmentInjector;
import app.profile.fragments.ProfileFragmentInjector;
import app.profile.fragments.ProfileMainFragmentInjector;
import app.profile.fragments.SettingContainerFragmentInjector;
import app.garvavik.GarvaVikCompatEntryPoint;
import app.garvavik.GarvaVikContainerEntryPoint;
import app.garvavik.GarvaVikSettingEntryPoint;
import app.ui.notification.PushNotificationSettingInjector;
import app.alvotro.AlvoTroComponent;
import app.reminder3.StudyReminderContainerInjector;
import app.reminder3.StudyReminderDialogInjector;
import app.reminder3.StudyReminderSettingInjector;
import review.ReviewInjector;
import review.ReviewNavInjector;
import carousel.ListInjector;
import carousel.ScreenInjector;
import app.settings.SettingEntryPoint;
import app.settings.base.SettingsInjector;
import app.signup.SignupEntryPoint;
import app.pelrafen.RoutineExercisesInjector;
import app.pelrafen.RoutineLearningTimeInjector;
import app.pelrafen.WelbeVelListInjector;
import app.subscribe.ui.ClickListener;
import subscribe.SubscribeDetail5Injector;
import app.subscribe.ui.ErrorListener;
import subscribe.SubscribeDetailHeroSectionInjector;
import app.subscribe.ui.LoadListener;
import app.subscribe.ui.ResetListener;
import app.subscribe.ui.SelectListener;
import app.subscribe.ui.ShowListener;
import subscribe.SubscribeAnimListener;
import subscribe.SubscribeErrorListener;
import subscribe.SubscribeRetryListener;
import subscribe.SubscribeStateListener;
import app.ui.theme.MainThemeDetailInjector;
import app.ui.theme.MainThemeInfoInjector;
import app.ui.theme.ThemeFragmentInjector;
import themenav.ThemeNavInjector;
import app.hilt.fragments2.CallbackComponent;
import app.hilt.fragments2.InjectableComponent;
import app.hilt.fragments2.MainTopicsComponent;
import app.hilt.fragments2.TopicContainerComponent;
import topicoutro.TopicOutroFragmentInjector;
import topicoutro.TopicOutroInjector;
import topicoutro.TopicOutroNavInjector;
import topicoutro.TopicOutroResultInjector;
import topicproblemlist.TopicItemInjector;
import topicproblemlist.DraleDorFooterInjector;
import topicproblemlist.DraleDorListInjector;
import verification.VerificationCodeInjector;
import verification.VerificationInjector;
import verification.VerificationResultInjector;

/**
 * Collects every application-level injection interface into one abstract type with no members of
 * its own. Any concrete subclass must implement every method these interfaces declare, so adding
 * or dropping an interface here changes what that subclass has to provide. Several interfaces
 * share a simple name apart from a numeric suffix, and some come from packages with and without
 * the app prefix. When adding or removing one, keep the import and the entry in this list in step.
 * The base ends with DefaultViewModelFactories.FragmentEntryPoint, while the activity base uses
 * ActivityEntryPoint instead. Like the other bases, it carries GeneratedComponent.
 */
public abstract class ApplicationComponentBase implements
        LoadingFragmentComponent,
        SupportFragmentComponent,
        CardyAdCardInjector,
        NativeAdHomeBannerInjector,
        NativeAdOverviewCardInjector,
        Trigger,
        ScreenInjector,
        ListInjector,
        HomeContainerEntryPoint,
        HomeEntryPoint,
        StartNewRoundEntryPoint,
        app.ui.DismissListener,
        FinishCallback,
        DialogCallback,
        UpdateCallback,
        SaveCallback,
        Updatable,
        PackSelectionListener,
        app.ui.RefreshListener,
        FragmentAttachListener,
        ItemSelectionListener,
        DataChangeListener,
        SettingsListener,
        ResultListener,
        ReviewLessonCardInjector,
        app.ui.FragmentInjector,
        RoutineExercisesInjector,
        RoutineLearningTimeInjector,
        WelbeVelListInjector,
        HiltInjectable,
        ExerciseCallback,
        ReviewInjector,
        ReviewNavInjector,
        OnInjectReadyCallback,
        OnDialogReadyCallback,
        OnAttachedCallback,
        OnLessonStartReadyCallback,
        OnSheetReadyCallback,
        FragmentNavigationCallback,
        LifecycleCallback,
        OnViewReadyCallback,
        OnStateChangedCallback,
        OnEventCallback,
        InjectionReadyListener,
        OnDataReceivedCallback,
        OnUpdatedCallback,
        OnDismissedCallback,
        FragmentActionCallback,
        CardShuffleInjector,
        CurriculumLoadingCallback,
        LevelTestEndCallback,
        lesson.leveltest.survey.SurveyGrammarLevelComponent,
        lesson.leveltest.survey.SurveySLLevelComponent,
        lesson.leveltest.survey.SurveyVocaLevelComponent,
        LessonResultInjector,
        LessonResultFragmentInjector,
        LessonResultStateInjector,
        LessonResultScoreInjector,
        LessonResultDetailInjector,
        LessonResultCallback,
        FragmentInjectionEntryPoint,
        LessonResultTitleInjector,
        LessonResultHeaderInjector,
        LessonResultFooterInjector,
        LessonResultRetryInjector,
        ReadyCallback,
        LessonResultShareInjector,
        LessonResultNavInjector,
        ActivityInjector,
        app.review.patterndetail.ReviewPatternsFragmentInjector,
        app.review.patterndetail.SampleSentencesFragmentInjector,
        app.review.patterndetail.FragmentInjectorD,
        app.review.patterndetail.FragmentInjectorE,
        app.review.patterndetail.PlayerFragmentClickInjector,
        app.fragment.FragmentInjector,
        FragmentCallbacks,
        AlarmListEntryPoint,
        DebugToolEntryPoint,
        MainToolbarEntryPoint,
        QuaroRioInjector,
        app.hilt.fragments.FragmentInjector,
        app.hilt.fragments.BottomSheetInjector,
        SubscribeIntroInjector,
        SubscribeListInjector,
        WelcomePremiumInjector,
        ResetListener,
        ShowListener,
        SubscribeDetail5Injector,
        SelectListener,
        LoadListener,
        ErrorListener,
        ClickListener,
        app.subscribe.ui.RetryListener,
        SubscribeDetailHeroSectionInjector,
        SubscribeAnimListener,
        SubscribeStateListener,
        SubscribeErrorListener,
        SubscribeRetryListener,
        CaptionFragmentInjector,
        PlaybackFragmentInjector,
        BaseFragmentCallback,
        BottomBoardCallback,
        ContainerCallback,
        ReadyListener,
        ProblemStepListener,
        RetryListener2,
        MultipleChoiceEntryPoint,
        StepCallback,
        BackHandler,
        ScrambleFixedFragmentInjector,
        ScrambleFlexibleListener,
        DismissListener3,
        DoneCallback,
        WordBoxListener,
        RefreshListener3,
        PracticeCallback,
        RefreshCallback,
        Refresher,
        app.injection.FinishListener,
        TrialsLoadedCallback,
        QuestionLoader,
        PlayerEventListener,
        ReloadListener,
        app.injection.RetryListener,
        app.injection.DictationFragment_GeneratedInjector,
        app.injection.PatternPracticeFragment_GeneratedInjector,
        app.injection.PlayerControllerFragment_GeneratedInjector,
        app.injection.SentenceListenAndSpeakFragment_GeneratedInjector,
        app.injection.SentenceReadAndSpeakFragment_GeneratedInjector,
        app.injection.SpeedMatchFragment_GeneratedInjector,
        app.injection.SpellingBeeDestinationFragment_GeneratedInjector,
        WindowRefresher,
        WordScrambleSingleTrialsInjector,
        WordSpeakListener,
        YesNoSentenceListener,
        ActiveTimeFragmentInjector,
        ProfileContainerFragmentInjector,
        ProfileFragmentInjector,
        ProfileMainFragmentInjector,
        SettingContainerFragmentInjector,
        app.activetime.FragmentInjector,
        BookmarkInjector,
        app.bookmark.FragmentInjector,
        app.bookmark2.FragmentInjector,
        LevelBarGraphEntryPoint,
        LevelBarGraphHorizontalEntryPoint,
        DialogEntryPoint,
        LevelDescriptionEntryPoint,
        LevelEntryPoint,
        LevelStatusEntryPoint,
        PartEntryPoint,
        PartListEntryPoint,
        AlvoTroComponent,
        SettingEntryPoint,
        DeleteCacheInjector,
        GarvaVikContainerEntryPoint,
        GarvaVikCompatEntryPoint,
        GarvaVikSettingEntryPoint,
        LevelTestGuideInjector,
        LevelTestResultInjector,
        DialogInjector,
        RetakeLevelTestInjector,
        PushNotificationSettingInjector,
        SettingsInjector,
        StudyReminderContainerInjector,
        StudyReminderDialogInjector,
        StudyReminderSettingInjector,
        WelroRoInjector,
        LanreRixCallback,
        app.web.HiltDialogComponent,
        app.web.WebViewComponent,
        LogoBindingInjector,
        IntroCallbacks,
        FirstRoundCallbacks,
        StartRoundCallbacks,
        CommunicationInjector,
        DoneInjector,
        MotivationInjector,
        StructureInjector,
        SurveyCallback,
        SignupEntryPoint,
        ThemeNavInjector,
        VerificationInjector,
        VerificationCodeInjector,
        VerificationResultInjector,
        MainThemeDetailInjector,
        ThemeFragmentInjector,
        MainThemeInfoInjector,
        FilterSheetInjector,
        MainThemeInjector,
        MainTopicsComponent,
        InjectableComponent,
        TopicContainerComponent,
        CallbackComponent,
        TopicItemInjector,
        DraleDorListInjector,
        DraleDorFooterInjector,
        TopicOutroInjector,
        TopicOutroFragmentInjector,
        TopicOutroNavInjector,
        TopicOutroResultInjector,
        ListenerRegistry,
        app.lesson.result.BaseFragmentHost,
        app.lesson.result.ChildFragmentHost,
        app.lesson.result.DataPayload,
        app.lesson.result.ReviewPartOverviewDialogEntryPoint,
        app.lesson.result.ReviewPartOverviewEntryPoint,
        app.lesson.result.GoogleLoginErrorCoroutine,
        app.lesson.result.ReviewOverviewEntryPoint,
        app.lesson.patternintro.SentenceListenAndSpeakComponent,
        app.subscribe.ui.CallbackFragmentInjector,
        app.subscribe.ui.SubscribeTimerFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint,
        app.ui.PracticeFragmentInjector,
        app.ui.SpeakingPracticeCardInjector,
        com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyInjector,
        FragmentComponent, GeneratedComponent {

}
