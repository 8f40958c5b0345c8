/*
 * Fills the fields of a fragment with view-model factories and other objects, serving the many
 * injector interfaces that the fragment classes call through. Most interface methods funnel into
 * injectMembers, which tests the fragment fixed at construction against a chain of instanceof
 * checks and calls the matching inject overload. Methods that take a specific fragment type call
 * that overload directly on their argument. Five providers built in the constructor hand out
 * factories from SwitchingProvider, each memoized by SingleCheck, while other values come from
 * providers held by appComponent and serviceComponent.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.SingleCheck;

import app.hilt.fragments2.SubTopicListFragment;
import app.hilt.fragments2.TrainingGameListFragment;
import app.hilt.support.BaseSupportFragment;
import app.hilt.support.WordDetailFragment;
import app.lesson.patternintro.PatternIntroUnscrambleFragment;
import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment;
import app.lesson.result.LessonPagerFragment;
import app.lesson.result.ReviewPartOverviewFragment;
import app.model.LessonPart;
import app.practice.PracticeRequestViewModel;
import app.practice.PracticeViewModelFactory;
import app.topic.SubTopicListViewModel;
import app.topic.SubTopicViewModelFactory;
import app.ui.BaseFragmentHost;
import app.ui.CardPracticeFragment;
import app.ui.GrammarPracticeCardFragment;
import app.ui.ListeningPracticeCard;
import app.ui.SpeakingPracticeCard;
import app.ui.VocabularyPracticeCard;
import app.viewmodel.themedetail.MainThemeDetailViewModel;
import app.viewmodel.themedetail.MainThemeDetailViewModelFactory;
import certification.CertificationViewModel;
import certification.CertificationViewModelFactory;
import viewmodel.AppViewModel;

import com.jalnelia.mangolingo.fragments.main.DebugToolButtonFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment;
import com.jalnelia.mangolingo.fragments.profile.level.LevelDescriptionFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeDetailFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Fills fragment fields from five providers built in the constructor and from providers held by
 * appComponent and serviceComponent. Each instance serves the one fragment it was built for.
 */
public final class FragmentInjectorImpl extends ApplicationComponentBase {

	/**
	 * Source of the application-wide providers that the inject overloads read; it is also handed
	 * to every SwitchingProvider, whose factories read it again each time they create a view
	 * model.
	 */
	public final AppComponent appComponent;

	/**
	 * Supplies the Hilt factory-factory and the checkUpFactory and lessonPlayerFactory providers;
	 * the SwitchingProvider factories never read it.
	 */
	public final ApplicationComponentImpl serviceComponent;

	/**
	 * The fragment this component was built for; the no-argument injector methods inject it.
	 */
	public final Fragment fragment;

	/**
	 * Each SwitchingProvider gets an index from 0 to 4 that picks its case in get(); SingleCheck
	 * wraps it, so the first get() builds the factory and later calls on this component return
	 * that same instance, while another component builds its own.
	 */
	public FragmentInjectorImpl(AppComponent appComponent,
			ActivityRetainedComponentImpl activityRetained,
			ApplicationComponentImpl serviceComponent,
			Fragment fragment) {
		this.appComponent = appComponent;
		this.serviceComponent = serviceComponent;
		this.fragment = fragment;

		// SingleCheck.provider only wraps; no SwitchingProvider.get() runs until a provider is
		// first read, so the order of these five lines does not matter.
		lessonProvider = SingleCheck.provider(new SwitchingProvider<CertificationViewModelFactory>(appComponent, 0));
		objectProvider = SingleCheck.provider(new SwitchingProvider<Object>(appComponent, 1));
		themeProvider = SingleCheck.provider(new SwitchingProvider<MainThemeDetailViewModelFactory>(appComponent, 2));
		pronunciationProvider = SingleCheck.provider(new SwitchingProvider<SubTopicViewModelFactory>(appComponent, 3));
		practiceProvider = SingleCheck.provider(new SwitchingProvider<PracticeViewModelFactory>(appComponent, 4));
	}

	/**
	 * Delegates, so this fragment component hands out the factory-factory of serviceComponent
	 * instead of building one of its own.
	 */
	@Override
	public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		return serviceComponent.getHiltInternalFactoryFactory();
	}

	/**
	 * Index 0: CertificationViewModelFactory, read by the CertificationNotifyFragment,
	 * MainThemeInfoFragment and MainThemeDetailFragment overloads.
	 */
	public Provider<CertificationViewModelFactory> lessonProvider;

	/**
	 * Index 1: yields a SwitchingProvider.ObjectFactory.
	 */
	public Provider<Object> objectProvider;

	/**
	 * Index 2: MainThemeDetailViewModelFactory, read by the MainThemeInfoFragment and
	 * MainThemeDetailFragment overloads, which therefore share one instance within this component.
	 */
	public Provider<MainThemeDetailViewModelFactory> themeProvider;

	/**
	 * Index 3: SubTopicViewModelFactory, read only by inject(SubTopicListFragment).
	 */
	public Provider<SubTopicViewModelFactory> pronunciationProvider;

	/**
	 * Index 4: PracticeViewModelFactory, read only by inject(TrainingGameListFragment).
	 */
	public Provider<PracticeViewModelFactory> practiceProvider;

	/**
	 * Every injector method of the fragment interfaces lands here. The no-argument ones inject the
	 * fragment this component was built for; the typed ones inject the fragment they are handed.
	 */
	@Override
	public void addListener(BaseSupportFragment fragment) {
		// The argument is not what gets injected here: injectMembers works on the fragment field
		// set at construction.
		injectMembers();
	}

	@Override
	public void finishFlow() {
		injectMembers();
	}

	@Override
	public void fire() {
		injectMembers();
	}

	@Override
	public void inject() {
		// Unlike the inject overloads that take a fragment parameter, this no-argument override
		// dispatches through injectMembers.
		injectMembers();
	}

	@Override
	public void injectAlarmListFragment() {
		injectMembers();
	}

	@Override
	public void injectAlvoTro() {
		injectMembers();
	}

	@Override
	public void injectBottomSheet() {
		injectMembers();
	}

	@Override
	public void injectCaptionFragment() {
		injectMembers();
	}

	@Override
	public void injectCompat() {
		injectMembers();
	}

	@Override
	public void injectComponent() {
		injectMembers();
	}

	@Override
	public void injectContainer() {
		injectMembers();
	}

	@Override
	public void injectDebugToolButtonFragment(DebugToolButtonFragment fragment) {
		// The parameter shadows the fragment field, so the argument itself is injected; overload
		// resolution on its static type picks inject(DebugToolButtonFragment) with no instanceof
		// test.
		inject(fragment);
	}

	@Override
	public void injectDeleteCacheFragment() {
		injectMembers();
	}

	@Override
	public void injectDialog() {
		injectMembers();
	}

	@Override
	public void injectDictationFragment() {
		injectMembers();
	}

	@Override
	public void injectFilterSheet() {
		injectMembers();
	}

	@Override
	public void injectFragment() {
		// This no-argument overload dispatches on the stored fragment, whereas the typed
		// injectFragment overloads below inject their argument directly.
		injectMembers();
	}

	@Override
	public void injectFragment(SubTopicListFragment fragment) {
		// Sets only subTopicListVmFactory on the argument, with the factory memoized by
		// pronunciationProvider.
		inject(fragment);
	}

	@Override
	public void injectFragment(StudyReminderSettingFragment fragment) {
		inject(fragment);
	}

	@Override
	public void injectFragment(WelroRoSettingFragment fragment) {
		inject(fragment);
	}

	@Override
	public void injectHome() {
		injectMembers();
	}

	@Override
	public void injectLevelTestGuideFragment() {
		injectMembers();
	}

	@Override
	public void injectLevelTestResultFragment() {
		injectMembers();
	}

	@Override
	public void injectListFragment() {
		injectMembers();
	}

	@Override
	public void injectLoadingFragment() {
		injectMembers();
	}

	@Override
	public void injectMainThemeDetail(MainThemeDetailFragment fragment) {
		// Calls inject(MainThemeDetailFragment) on the argument; themeProvider and lessonProvider
		// return the same instances that a MainThemeInfoFragment gets from this component.
		inject(fragment);
	}

	@Override
	public void injectMainThemeInfo(MainThemeInfoFragment fragment) {
		inject(fragment);
	}

	@Override
	public void injectMainToolbarFragment() {
		injectMembers();
	}

	@Override
	public void injectMainTopics() {
		injectMembers();
	}

	@Override
	public void injectMultipleChoice() {
		injectMembers();
	}

	@Override
	public void injectPatternPracticeFragment() {
		injectMembers();
	}

	@Override
	public void injectPlaybackFragment() {
		injectMembers();
	}

	@Override
	public void injectPlayerControllerFragment() {
		injectMembers();
	}

	@Override
	public void injectPushNotificationSettingFragment() {
		injectMembers();
	}

	@Override
	public void injectRetakeLevelTestContainerFragment() {
		injectMembers();
	}

	@Override
	public void injectRetakeLevelTestFragment() {
		injectMembers();
	}

	@Override
	public void injectRoutineExercisesFragment() {
		injectMembers();
	}

	@Override
	public void injectRoutineLearningTimeFragment() {
		injectMembers();
	}

	@Override
	public void injectScrambleFixedFragment(ScrambleFixedLayoutFragment fragment) {
		// Reaches the same overload that injectMembers calls when the stored fragment is a
		// ScrambleFixedLayoutFragment, but applies it to the argument.
		inject(fragment);
	}

	@Override
	public void injectScreenFragment() {
		injectMembers();
	}

	@Override
	public void injectSentenceListenAndSpeakFragment() {
		injectMembers();
	}

	@Override
	public void injectSentenceReadAndSpeakFragment() {
		injectMembers();
	}

	@Override
	public void injectSetting() {
		injectMembers();
	}

	@Override
	public void injectSignupFragment() {
		injectMembers();
	}

	@Override
	public void injectSpeedMatchFragment() {
		injectMembers();
	}

	@Override
	public void injectSpellingBeeDestinationFragment() {
		injectMembers();
	}

	@Override
	public void injectStartNewRound() {
		injectMembers();
	}

	@Override
	public void injectSubscribeIntro() {
		injectMembers();
	}

	@Override
	public void injectSubscribeList() {
		injectMembers();
	}

	@Override
	public void injectSupportFragment() {
		injectMembers();
	}

	@Override
	public void injectThemeFragment() {
		injectMembers();
	}

	@Override
	public void injectTopicContainer() {
		injectMembers();
	}

	@Override
	public void injectWelbeVelListFragment() {
		injectMembers();
	}

	@Override
	public void injectWelcomePremium() {
		injectMembers();
	}

	@Override
	public void injectWordScrambleSingleTrialsFragment(WordScrambleSingleTrialsFragment fragment) {
		// Direct call; that overload sets the sound player through setSoundPlayer rather than
		// through a field.
		inject(fragment);
	}

	@Override
	public void loadQuestion() {
		injectMembers();
	}

	@Override
	public void onAction() {
		injectMembers();
	}

	@Override
	public void onAttached() {
		injectMembers();
	}

	@Override
	public void onBack() {
		injectMembers();
	}

	@Override
	public void onBarGraphReady() {
		injectMembers();
	}

	@Override
	public void onBaseReady() {
		injectMembers();
	}

	@Override
	public void onBottomBoardReady() {
		injectMembers();
	}

	@Override
	public void onClick() {
		injectMembers();
	}

	@Override
	public void onContainerReady() {
		injectMembers();
	}

	@Override
	public void onDataChanged(ListeningPracticeCard fragment) {
		// The ListeningPracticeCard overload forwards to inject(CardPracticeFragment), so the card
		// gets both checkUpFactory and practiceInfoVmFactory.
		inject(fragment);
	}

	@Override
	public void onDataReceived(app.lesson.patternintro.PatternIntroUnscrambleFragment fragment) {
		// The parameter type is written fully qualified but names the imported class, so this
		// resolves to inject(PatternIntroUnscrambleFragment).
		inject(fragment);
	}

	@Override
	public void onDialogDismissed() {
		injectMembers();
	}

	@Override
	public void onDialogReady() {
		injectMembers();
	}

	@Override
	public void onDismiss() {
		injectMembers();
	}

	@Override
	public void onDismissed() {
		injectMembers();
	}

	@Override
	public void onDone() {
		injectMembers();
	}

	@Override
	public void onError() {
		injectMembers();
	}

	@Override
	public void onEvent() {
		injectMembers();
	}

	@Override
	public void onEventFired() {
		injectMembers();
	}

	@Override
	public void onFinished() {
		injectMembers();
	}

	@Override
	public void onFirstRoundReady() {
		injectMembers();
	}

	@Override
	public void onFragmentAttached() {
		injectMembers();
	}

	@Override
	public void onFragmentAttached(BaseFragmentHost fragment) {
		// As with addListener, the BaseFragmentHost argument is not injected; injectMembers acts
		// on the stored fragment.
		injectMembers();
	}

	@Override
	public void onHorizontalReady() {
		injectMembers();
	}

	@Override
	public void onInjectReady() {
		injectMembers();
	}

	@Override
	public void onInjectionReady() {
		injectMembers();
	}

	@Override
	public void onIntroReady() {
		injectMembers();
	}

	@Override
	public void onItemSelected(GrammarPracticeCardFragment fragment) {
		// Fills checkUpFactory on the argument, then practiceInfoVmFactory through the
		// CardPracticeFragment overload.
		inject(fragment);
	}

	@Override
	public void onLanreRixReady() {
		injectMembers();
	}

	@Override
	public void onLayoutAttached(ScrambleFlexibleLayoutFragment fragment) {
		inject(fragment);
	}

	@Override
	public void onLessonStartReady() {
		injectMembers();
	}

	@Override
	public void onLevelReady() {
		injectMembers();
	}

	@Override
	public void onLevelTestEndReady() {
		injectMembers();
	}

	@Override
	public void onLifecycle() {
		injectMembers();
	}

	@Override
	public void onLoad() {
		injectMembers();
	}

	@Override
	public void onLoadComplete() {
		injectMembers();
	}

	@Override
	public void onLoadingFinished() {
		injectMembers();
	}

	@Override
	public void onNavigate() {
		injectMembers();
	}

	@Override
	public void onPackSelected() {
		injectMembers();
	}

	@Override
	public void onPartListReady() {
		injectMembers();
	}

	@Override
	public void onPartsReady() {
		injectMembers();
	}

	@Override
	public void onReady() {
		injectMembers();
	}

	@Override
	public void onRefresh() {
		injectMembers();
	}

	@Override
	public void onReload() {
		injectMembers();
	}

	@Override
	public void onReset() {
		injectMembers();
	}

	/**
	 * Fills checkUpFactory and then practiceInfoVmFactory on the argument, each with its own call
	 * to serviceComponent.checkUpFactory.get().
	 */
	@Override
	public void onResult(VocabularyPracticeCard fragment) {
		inject(fragment);
	}

	@Override
	public void onRetry() {
		injectMembers();
	}

	@Override
	public void onSaved() {
		injectMembers();
	}

	@Override
	public void onSelect() {
		injectMembers();
	}

	@Override
	public void onSettingsChanged(SpeakingPracticeCard fragment) {
		inject(fragment);
	}

	@Override
	public void onSheetReady() {
		injectMembers();
	}

	@Override
	public void onStartRound() {
		injectMembers();
	}

	@Override
	public void onStateChanged() {
		injectMembers();
	}

	@Override
	public void onStatusReady() {
		injectMembers();
	}

	@Override
	public void onStepDone() {
		injectMembers();
	}

	@Override
	public void onStepFinished() {
		injectMembers();
	}

	@Override
	public void onTrialsLoaded(VideoScrambleMultipleTrialsFragment fragment) {
		// Sets only lessonAudioController, taken from appComponent.resources.
		inject(fragment);
	}

	@Override
	public void onUpdateReady() {
		injectMembers();
	}

	@Override
	public void onUpdated() {
		injectMembers();
	}

	@Override
	public void onViewReady() {
		injectMembers();
	}

	@Override
	public void onWordBoxReady() {
		injectMembers();
	}

	@Override
	public void onWordSpeak(WordSpeakFragment fragment) {
		inject(fragment);
	}

	@Override
	public void onYesNoReady() {
		injectMembers();
	}

	@Override
	public void refresh() {
		injectMembers();
	}

	@Override
	public void registerCallback(TrainingGameListFragment fragment) {
		// Fills two fields from two sources: the serviceComponent checkUpFactory provider and this
		// component's practiceProvider.
		inject(fragment);
	}

	@Override
	public void show() {
		injectMembers();
	}

	@Override
	public void update() {
		injectMembers();
	}

	@Override
	public void attachHost() {
		injectMembers();
	}

	@Override
	public void attachChildHost() {
		injectMembers();
	}

	@Override
	public void attachPayload() {
		injectMembers();
	}

	@Override
	public void attachDialog() {
		injectMembers();
	}

	@Override
	public void injectLessonResult() {
		injectMembers();
	}

	@Override
	public void attachOverview() {
		injectMembers();
	}

	@Override
	public void onSetupReady() {
		injectMembers();
	}

	@Override
	public void injectCallbackFragment() {
		injectMembers();
	}

	@Override
	public void injectSubscribeTimerFragment() {
		injectMembers();
	}

	@Override
	public void injectPartOverview(ReviewPartOverviewFragment fragment) {
		inject(fragment);
	}

	@Override
	public void injectPracticeFragment(ListeningPracticeCard card) {
		// Resolves to the same overload as onDataChanged, inject(ListeningPracticeCard).
		inject(card);
	}

	@Override
	public void injectSpeakingPracticeCard(SpeakingPracticeCard card) {
		// Resolves to the same overload as onSettingsChanged, inject(SpeakingPracticeCard).
		inject(card);
	}

	@Override
	public void injectCertificationNotify() {
		// Fills fields only if the stored fragment matches an injectMembers branch; for a
		// CertificationNotifyFragment that means certificationVmFactory from lessonProvider.
		injectMembers();
	}

	/**
	 * Injects the fields the built-for fragment declares; fragments that declare none get nothing.
	 */
	public void injectMembers() {
		// The first match wins, so a subtype must be tested before any supertype it extends; the
		// four card classes are tested ahead of CardPracticeFragment, and each card overload
		// forwards to the CardPracticeFragment overload itself. A null fragment fails every
		// instanceof test and nothing is injected. Example: a stored GrammarPracticeCardFragment
		// stops at the fifth test and receives checkUpFactory, then practiceInfoVmFactory.
		if (fragment instanceof LessonPagerFragment) {
			inject((LessonPagerFragment) fragment);
		} else if (fragment instanceof CertificationNotifyFragment) {
			inject((CertificationNotifyFragment) fragment);
		} else if (fragment instanceof MainThemeInfoFragment) {
			inject((MainThemeInfoFragment) fragment);
		} else if (fragment instanceof VocabularyPracticeCard) {
			inject((VocabularyPracticeCard) fragment);
		} else if (fragment instanceof GrammarPracticeCardFragment) {
			inject((GrammarPracticeCardFragment) fragment);
		} else if (fragment instanceof VideoScrambleMultipleTrialsFragment) {
			inject((VideoScrambleMultipleTrialsFragment) fragment);
		} else if (fragment instanceof ScrambleFlexibleLayoutFragment) {
			inject((ScrambleFlexibleLayoutFragment) fragment);
		} else if (fragment instanceof ScrambleFixedLayoutFragment) {
			inject((ScrambleFixedLayoutFragment) fragment);
		} else if (fragment instanceof ListeningPracticeCard) {
			inject((ListeningPracticeCard) fragment);
		} else if (fragment instanceof SpeakingPracticeCard) {
			inject((SpeakingPracticeCard) fragment);
		} else if (fragment instanceof CardPracticeFragment) {
			// Reached only for a CardPracticeFragment that is none of the types tested above; it
			// then gets practiceInfoVmFactory alone.
			inject((CardPracticeFragment) fragment);
		} else if (fragment instanceof SubTopicListFragment) {
			inject((SubTopicListFragment) fragment);
		} else if (fragment instanceof WordSpeakFragment) {
			inject((WordSpeakFragment) fragment);
		} else if (fragment instanceof WordScrambleSingleTrialsFragment) {
			inject((WordScrambleSingleTrialsFragment) fragment);
		} else if (fragment instanceof MainThemeDetailFragment) {
			inject((MainThemeDetailFragment) fragment);
		} else if (fragment instanceof TrainingGameListFragment) {
			inject((TrainingGameListFragment) fragment);
		} else if (fragment instanceof PatternIntroUnscrambleFragment) {
			inject((PatternIntroUnscrambleFragment) fragment);
		} else if (fragment instanceof WordDetailFragment) {
			inject((WordDetailFragment) fragment);
		} else if (fragment instanceof StudyReminderSettingFragment) {
			inject((StudyReminderSettingFragment) fragment);
		} else if (fragment instanceof LevelDescriptionFragment) {
			inject((LevelDescriptionFragment) fragment);
		} else if (fragment instanceof WelroRoSettingFragment) {
			inject((WelroRoSettingFragment) fragment);
		} else if (fragment instanceof SpeakingPracticeCard) {
			inject((SpeakingPracticeCard) fragment);
		} else if (fragment instanceof DebugToolButtonFragment) {
			inject((DebugToolButtonFragment) fragment);
		} else if (fragment instanceof ReviewPartOverviewFragment) {
			inject((ReviewPartOverviewFragment) fragment);
		}
	}

	@Override
	public void inject(LessonPagerFragment LessonPagerFragment) {
		// The fetched instance is not stored; only the provider is touched.
		AppViewModel viewModel = appComponent.alarmGuidelineRepository.get();
		// Throws NullPointerException for a null argument, but only after the
		// alarmGuidelineRepository provider has already been called.
		Objects.requireNonNull(LessonPagerFragment);
	}

	public void inject(CertificationNotifyFragment CertificationNotifyFragment) {
		// Each lessonProvider.get() returns the factory memoized by SingleCheck, so injecting
		// again sets the same instance.
		CertificationNotifyFragment.certificationVmFactory = lessonProvider.get();
	}

	public void inject(MainThemeInfoFragment MainThemeInfoFragment) {
		MainThemeInfoFragment.mainThemeDetailVmFactory = themeProvider.get();
		// Both factories come from memoized providers of this component and are shared with
		// MainThemeDetailFragment if that fragment is injected here too.
		MainThemeInfoFragment.certificationVmFactory = lessonProvider.get();
	}

	public void inject(VocabularyPracticeCard VocabularyPracticeCard) {
		// serviceComponent.checkUpFactory.get() is called again inside the CardPracticeFragment
		// overload, so the two fields hold the same object only if that provider returns one.
		VocabularyPracticeCard.checkUpFactory = serviceComponent.checkUpFactory.get();
		// The cast selects inject(CardPracticeFragment) at compile time; without it this call
		// would resolve to this same overload and recurse until the stack overflows.
		inject((CardPracticeFragment) VocabularyPracticeCard);
	}

	public void inject(GrammarPracticeCardFragment GrammarPracticeCardFragment) {
		GrammarPracticeCardFragment.checkUpFactory = serviceComponent.checkUpFactory.get();
		// The cast picks the base-class overload, which fills practiceInfoVmFactory.
		inject((CardPracticeFragment) GrammarPracticeCardFragment);
	}

	public void inject(VideoScrambleMultipleTrialsFragment VideoScrambleMultipleTrialsFragment) {
		// appComponent.resources also feeds ScrambleFlexibleLayoutFragment,
		// ScrambleFixedLayoutFragment, WordScrambleSingleTrialsFragment and
		// PatternIntroUnscrambleFragment, each under a different field name.
		VideoScrambleMultipleTrialsFragment.lessonAudioController = appComponent.resources.get();
	}

	public void inject(ScrambleFlexibleLayoutFragment ScrambleFlexibleLayoutFragment) {
		ScrambleFlexibleLayoutFragment.resourceProvider = appComponent.resources.get();
	}

	public void inject(ScrambleFixedLayoutFragment ScrambleFixedLayoutFragment) {
		ScrambleFixedLayoutFragment.soundPlayer = appComponent.resources.get();
	}

	public void inject(ListeningPracticeCard ListeningPracticeCard) {
		ListeningPracticeCard.checkUpFactory = serviceComponent.checkUpFactory.get();
		// Forwards for the shared CardPracticeFragment field, as the other card overloads do.
		inject((CardPracticeFragment) ListeningPracticeCard);
	}

	public void inject(CardPracticeFragment CardPracticeFragment) {
		// Also reached from the four card overloads after they set checkUpFactory, so for a card
		// this assignment runs second.
		CardPracticeFragment.practiceInfoVmFactory = serviceComponent.checkUpFactory.get();
	}

	public void inject(SubTopicListFragment SubTopicListFragment) {
		SubTopicListFragment.subTopicListVmFactory = pronunciationProvider.get();
	}

	public void inject(WordSpeakFragment WordSpeakFragment) {
		// The installManager provider also fills WordDetailFragment.installManager and
		// WelroRoSettingFragment.installManager.
		WordSpeakFragment.speechHelper = appComponent.installManager.get();
	}

	public void inject(WordScrambleSingleTrialsFragment WordScrambleSingleTrialsFragment) {
		// Goes through setSoundPlayer instead of the direct field assignment the other overloads
		// use.
		WordScrambleSingleTrialsFragment.setSoundPlayer(appComponent.resources.get());
	}

	public void inject(MainThemeDetailFragment MainThemeDetailFragment) {
		// themeViewModel receives the MainThemeDetailViewModelFactory from themeProvider, not a
		// view model.
		MainThemeDetailFragment.themeViewModel = themeProvider.get();
		// The field named adapter receives the CertificationViewModelFactory from index 0, the
		// same as CertificationNotifyFragment.certificationVmFactory.
		MainThemeDetailFragment.adapter = lessonProvider.get();
	}

	public void inject(TrainingGameListFragment TrainingGameListFragment) {
		TrainingGameListFragment.practiceInfoVmFactory = serviceComponent.checkUpFactory.get();
		// practiceProvider builds the PracticeViewModelFactory on its first get() in this
		// component; later injections through this component reuse it.
		TrainingGameListFragment.practiceRequestVmFactory = practiceProvider.get();
	}

	public void inject(PatternIntroUnscrambleFragment PatternIntroUnscrambleFragment) {
		PatternIntroUnscrambleFragment.dataStore = appComponent.resources.get();
	}

	public void inject(WordDetailFragment WordDetailFragment) {
		WordDetailFragment.installManager = appComponent.installManager.get();
	}

	public void inject(StudyReminderSettingFragment StudyReminderSettingFragment) {
		// alarmGuidelineRepository feeds this field, LevelDescriptionFragment.viewModelFactory and
		// the value fetched in inject(LessonPagerFragment).
		StudyReminderSettingFragment.userAppHistoryVm = appComponent.alarmGuidelineRepository.get();
	}

	@Override
	public void inject(LevelDescriptionFragment LevelDescriptionFragment) {
		LevelDescriptionFragment.viewModelFactory = appComponent.alarmGuidelineRepository.get();
	}

	public void inject(WelroRoSettingFragment WelroRoSettingFragment) {
		WelroRoSettingFragment.installManager = appComponent.installManager.get();
	}

	public void inject(SpeakingPracticeCard SpeakingPracticeCard) {
		// Like the other card overloads, sets checkUpFactory and then forwards for
		// practiceInfoVmFactory.
		SpeakingPracticeCard.checkUpFactory = serviceComponent.checkUpFactory.get();
		inject((CardPracticeFragment) SpeakingPracticeCard);
	}

	public void inject(DebugToolButtonFragment DebugToolButtonFragment) {
		// The only overload that reads homeRepository.
		DebugToolButtonFragment.debugTestVm = appComponent.homeRepository.get();
	}

	public void inject(ReviewPartOverviewFragment ReviewPartOverviewFragment) {
		// The only overload that reads serviceComponent.lessonPlayerFactory.
		ReviewPartOverviewFragment.lessonPlayerFactory = serviceComponent.lessonPlayerFactory.get();
	}

	/**
	 * Builds the view-model factory selected by {@code index}.
	 */
	public static final class SwitchingProvider<T> implements Provider<T> {

		/**
		 * Read inside each returned factory's create method rather than in get(), so the
		 * repositories are fetched again for every view model created.
		 */
		public final AppComponent appComponent;

		/**
		 * Selects the case in get(); FragmentInjectorImpl uses 0 to 4, and any other value throws
		 * AssertionError.
		 */
		public final int index;

		public SwitchingProvider(AppComponent appComponent, int index) {
			this.appComponent = appComponent;
			this.index = index;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T get() {
			// Each call builds a new factory; the SingleCheck wrapper in FragmentInjectorImpl is
			// what limits this to once per component.
			switch (index) {
				case 0:
				return (T) new CertificationViewModelFactory() {
					@Override
					public CertificationViewModel createViewModel(int eventId) {
						// Example: createViewModel(12) builds a CertificationViewModel with
						// eventId 12 and four repositories fetched at that moment.
						return new CertificationViewModel(
							 eventId, 
							appComponent.userRepository.get(), 
							appComponent.themeRepository.get(), 
							appComponent.certificationRepository.get(), 
							appComponent.subscribeRepository.get()
						);
					}
				};

				case 1:
				return (T) new ObjectFactory();

				case 2:
				return (T) new MainThemeDetailViewModelFactory() {
					@Override
					public MainThemeDetailViewModel create(int themeId) {
						// themeId passes through unchanged as the first constructor argument,
						// ahead of three repositories.
						return new MainThemeDetailViewModel(
							 themeId, 
							appComponent.themeRepository.get(), 
							appComponent.obveRioRepository.get(), 
							appComponent.menuUpdateRepository.get()
						);
					}
				};

				case 3:
				return (T) new SubTopicViewModelFactory() {
					@Override
					public SubTopicListViewModel create(int topicId) {
						// topicId goes first, followed by four repositories read at creation time.
						return new SubTopicListViewModel(
							 topicId, 
							appComponent.configRepository.get(), 
							appComponent.adRepository.get(), 
							appComponent.topicRepository.get(), 
							appComponent.colorRepository.get()
						);
					}
				};

				case 4:
				return (T) new PracticeViewModelFactory() {
					@Override
					public PracticeRequestViewModel create(LessonPart part) {
						// Here the caller's input, the LessonPart, is the last constructor
						// argument, after three repositories.
						return new PracticeRequestViewModel(
							appComponent.practiceInfoRepository.get(), 
							appComponent.settingRepository.get(), 
							appComponent.userRepository.get(), 
							part
						);
					}
				};

				default:
				// Carries the index that matched no case; for example, new
				// SwitchingProvider<>(appComponent, 5).get() throws AssertionError(5).
				throw new AssertionError(index);
			}
		}

		/**
		 * Member-less factory handed out by the Object-typed provider.
		 */
		public static final class ObjectFactory {
		}
	}
}
