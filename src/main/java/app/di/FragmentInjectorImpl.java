package app.di;

import app.hilt.fragments2.SubTopicListFragment;
import app.hilt.fragments2.TrainingGameListFragment;
import app.hilt.support.WordDetailFragment;
import patternintro.PatternIntroUnscrambleFragment;
import app.lesson.result.CertificationNotifyFragment;
import app.lesson.result.LessonPagerFragment;
import result.ReviewPartOverviewFragment;
import app.model.LessonPart;
import app.practice.PracticeRequestViewModel;
import app.practice.PracticeViewModelFactory;
import app.topic.SubTopicListViewModel;
import app.topic.SubTopicViewModelFactory;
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

/**
 * Fills fragment fields from five providers built in the constructor and from providers held by
 * appComponent and serviceComponent. The many empty overrides below do nothing and exist only to
 * satisfy the superclass.
 */
public final class FragmentInjectorImpl extends Hilt_ResultPayloadFragment {

	public final AppComponent appComponent;

	public final ApplicationComponentImpl serviceComponent;

	/**
	 * Every provider field must be assigned here, because the inject methods read them and would
	 * throw NullPointerException on an unset field.
	 */
	public FragmentInjectorImpl(AppComponent appComponent,
			ActivityRetainedComponentImpl activityRetained,
			ApplicationComponentImpl serviceComponent) {
		this.appComponent = appComponent;
		this.serviceComponent = serviceComponent;

		// Each index must match the case in SwitchingProvider.get() that builds this field's type.
		// Index 0 yields CertificationViewModelFactory. Because get() casts without checking, a
		// mismatch still compiles and only fails with ClassCastException where an inject method
		// assigns the result.
		lessonProvider = fo.b_2.a(new SwitchingProvider<CertificationViewModelFactory>(appComponent, 0));
		// Index 1 yields a member-less ObjectFactory.
		objectProvider = fo.b_2.a(new SwitchingProvider<Object>(appComponent, 1));
		// Index 2 yields MainThemeDetailViewModelFactory.
		themeProvider = fo.b_2.a(new SwitchingProvider<MainThemeDetailViewModelFactory>(appComponent, 2));
		// Index 3 yields SubTopicViewModelFactory.
		pronunciationProvider = fo.b_2.a(new SwitchingProvider<SubTopicViewModelFactory>(appComponent, 3));
		// Index 4 yields PracticeViewModelFactory.
		practiceProvider = fo.b_2.a(new SwitchingProvider<PracticeViewModelFactory>(appComponent, 4));
	}

	/**
	 * Delegates entirely to serviceComponent.
	 */
	@Override
	public co.a_2.c_2 a() {
		return serviceComponent.a();
	}

	/**
	 * Read by the CertificationNotifyFragment, MainThemeInfoFragment and MainThemeDetailFragment
	 * injections.
	 */
	public mp.a_2<CertificationViewModelFactory> lessonProvider;

	public mp.a_2<Object> objectProvider;

	/**
	 * Read by the MainThemeInfoFragment and MainThemeDetailFragment injections.
	 */
	public mp.a_2<MainThemeDetailViewModelFactory> themeProvider;

	/**
	 * Read only by the SubTopicListFragment injection.
	 */
	public mp.a_2<SubTopicViewModelFactory> pronunciationProvider;

	/**
	 * Read only by the TrainingGameListFragment injection. These fields are public and non-final,
	 * so reassigning one changes what every later inject call hands out.
	 */
	public mp.a_2<PracticeViewModelFactory> practiceProvider;

	/**
	 * Empty bodies. Calling any of these stubs has no effect.
	 */
	@Override
	public void stubA0() {
	}

	@Override
	public void stubA1() {
	}

	@Override
	public void stubA2() {
	}

	@Override
	public void stubB() {
	}

	@Override
	public void stubB0() {
	}

	@Override
	public void stubB1() {
	}

	@Override
	public void stubB2() {
	}

	@Override
	public void stubC0() {
	}

	@Override
	public void stubC1() {
	}

	@Override
	public void stubD() {
	}

	@Override
	public void stubD0() {
	}

	@Override
	public void stubD1() {
	}

	@Override
	public void stubE() {
	}

	@Override
	public void stubE0() {
	}

	@Override
	public void stubE2() {
	}

	@Override
	public void stubF() {
	}

	@Override
	public void stubF0() {
	}

	@Override
	public void stubF1() {
	}

	@Override
	public void stubF2() {
	}

	@Override
	public void stubG() {
	}

	@Override
	public void stubG0() {
	}

	@Override
	public void stubG1() {
	}

	@Override
	public void stubG2() {
	}

	@Override
	public void stubH0() {
	}

	@Override
	public void stubH1() {
	}

	@Override
	public void stubH2() {
	}

	@Override
	public void stubI() {
	}

	@Override
	public void stubI0() {
	}

	@Override
	public void stubI1() {
	}

	@Override
	public void stubI2() {
	}

	@Override
	public void stubJ() {
	}

	@Override
	public void stubJ0() {
	}

	@Override
	public void stubJ1() {
	}

	@Override
	public void stubJ2() {
	}

	@Override
	public void stubK() {
	}

	@Override
	public void stubK1() {
	}

	@Override
	public void stubK2() {
	}

	@Override
	public void stubL1() {
	}

	@Override
	public void stubL2() {
	}

	@Override
	public void stubM() {
	}

	@Override
	public void stubM2() {
	}

	@Override
	public void stubN() {
	}

	@Override
	public void stubN0() {
	}

	@Override
	public void stubN1() {
	}

	@Override
	public void stubN2() {
	}

	@Override
	public void stubO() {
	}

	@Override
	public void stubO0() {
	}

	@Override
	public void stubO1() {
	}

	@Override
	public void stubO2() {
	}

	@Override
	public void stubP() {
	}

	@Override
	public void stubP0() {
	}

	@Override
	public void stubP1() {
	}

	@Override
	public void stubP2() {
	}

	@Override
	public void stubQ() {
	}

	@Override
	public void stubQ0() {
	}

	@Override
	public void stubQ1() {
	}

	@Override
	public void stubQ2() {
	}

	@Override
	public void stubR0() {
	}

	@Override
	public void stubR1() {
	}

	@Override
	public void stubR2() {
	}

	@Override
	public void stubS() {
	}

	@Override
	public void stubS0() {
	}

	@Override
	public void stubS1() {
	}

	@Override
	public void stubT() {
	}

	@Override
	public void stubT0() {
	}

	@Override
	public void stubT1() {
	}

	@Override
	public void stubT2() {
	}

	@Override
	public void stubU() {
	}

	@Override
	public void stubU0() {
	}

	@Override
	public void stubU1() {
	}

	@Override
	public void stubV() {
	}

	@Override
	public void stubV0() {
	}

	@Override
	public void stubW() {
	}

	@Override
	public void stubW0() {
	}

	@Override
	public void stubW1() {
	}

	@Override
	public void stubW2() {
	}

	@Override
	public void stubX() {
	}

	@Override
	public void stubX0() {
	}

	@Override
	public void stubX1() {
	}

	@Override
	public void stubX2() {
	}

	@Override
	public void stubY() {
	}

	@Override
	public void stubY0() {
	}

	@Override
	public void stubY1() {
	}

	@Override
	public void stubZ() {
	}

	@Override
	public void stubZ1() {
	}

	@Override
	public void stubUA() {
	}

	@Override
	public void stubUA0() {
	}

	@Override
	public void stubUA1() {
	}

	@Override
	public void stubUA2() {
	}

	@Override
	public void stubUB() {
	}

	@Override
	public void stubUB0() {
	}

	@Override
	public void stubUB1() {
	}

	@Override
	public void stubUB2() {
	}

	@Override
	public void stubUC0() {
	}

	@Override
	public void stubUC1() {
	}

	@Override
	public void stubUC2() {
	}

	@Override
	public void stubUD() {
	}

	@Override
	public void stubUD0() {
	}

	@Override
	public void stubUD1() {
	}

	@Override
	public void stubUD2() {
	}

	@Override
	public void stubUE0() {
	}

	@Override
	public void stubUE1() {
	}

	@Override
	public void stubUE2() {
	}

	@Override
	public void stubUF() {
	}

	@Override
	public void stubUF0() {
	}

	@Override
	public void stubUF1() {
	}

	@Override
	public void stubUF2() {
	}

	@Override
	public void stubUG() {
	}

	@Override
	public void stubUG0() {
	}

	@Override
	public void stubUG1() {
	}

	@Override
	public void stubUG2() {
	}

	@Override
	public void stubUH0() {
	}

	@Override
	public void stubUH1() {
	}

	@Override
	public void stubUH2() {
	}

	@Override
	public void stubUI() {
	}

	@Override
	public void stubUI0() {
	}

	@Override
	public void stubUI1() {
	}

	@Override
	public void stubUI2() {
	}

	@Override
	public void stubUJ() {
	}

	@Override
	public void stubUJ0() {
	}

	@Override
	public void stubUJ1() {
	}

	@Override
	public void stubUJ2() {
	}

	@Override
	public void stubUK() {
	}

	@Override
	public void stubUK0() {
	}

	@Override
	public void stubUK1() {
	}

	@Override
	public void stubUK2() {
	}

	@Override
	public void stubUL() {
	}

	@Override
	public void stubUL0() {
	}

	@Override
	public void stubUL2() {
	}

	@Override
	public void stubUM() {
	}

	@Override
	public void stubUM0() {
	}

	@Override
	public void stubUM1() {
	}

	@Override
	public void stubUM2() {
	}

	@Override
	public void stubUN() {
	}

	@Override
	public void stubUN0() {
	}

	@Override
	public void stubUN1() {
	}

	@Override
	public void stubUN2() {
	}

	@Override
	public void stubUO() {
	}

	@Override
	public void stubUO0() {
	}

	@Override
	public void stubUO1() {
	}

	@Override
	public void stubUP() {
	}

	@Override
	public void stubUP0() {
	}

	@Override
	public void stubUP1() {
	}

	@Override
	public void stubUQ() {
	}

	@Override
	public void stubUQ0() {
	}

	@Override
	public void stubUQ1() {
	}

	@Override
	public void stubUR() {
	}

	@Override
	public void stubUR0() {
	}

	@Override
	public void stubUR1() {
	}

	@Override
	public void stubUS() {
	}

	@Override
	public void stubUS0() {
	}

	@Override
	public void stubUS1() {
	}

	@Override
	public void stubUT() {
	}

	@Override
	public void stubUT0() {
	}

	@Override
	public void stubUT1() {
	}

	@Override
	public void stubUU() {
	}

	@Override
	public void stubUU0() {
	}

	@Override
	public void stubUU1() {
	}

	@Override
	public void stubUV() {
	}

	@Override
	public void stubUV0() {
	}

	@Override
	public void stubUV1() {
	}

	@Override
	public void stubUW() {
	}

	@Override
	public void stubUW0() {
	}

	@Override
	public void stubUW1() {
	}

	@Override
	public void stubUX() {
	}

	@Override
	public void stubUX0() {
	}

	@Override
	public void stubUX1() {
	}

	@Override
	public void stubUY() {
	}

	@Override
	public void stubUY0() {
	}

	@Override
	public void stubUY1() {
	}

	@Override
	public void stubUZ0() {
	}

	@Override
	public void stubUZ1() {
	}

	@Override
	public void inject(LessonPagerFragment LessonPagerFragment) {
		// The fetched instance is not stored; only the provider is touched.
		AppViewModel viewModel = appComponent.alarmGuidelineRepository.get();
		// The repository fetch above runs before this check, so a null fragment still triggers the
		// fetch before the NullPointerException.
		Objects.requireNonNull(LessonPagerFragment);
	}

	@Override
	public void inject(CertificationNotifyFragment CertificationNotifyFragment) {
		// Calls get() once for each injection. Whether fragments share one factory depends on the
		// wrapper applied in the constructor.
		CertificationNotifyFragment.viewModelFactory = lessonProvider.get();
	}

	@Override
	public void inject(MainThemeInfoFragment MainThemeInfoFragment) {
		// This fragment gets two separate factories from two providers. The two assignments are
		// independent, so their order does not matter.
		MainThemeInfoFragment.mainThemeDetailVmFactory = themeProvider.get();
		MainThemeInfoFragment.certificationVmFactory = lessonProvider.get();
	}

	@Override
	public void inject(VocabularyPracticeCard VocabularyPracticeCard) {
		// Comes from serviceComponent, not from the five providers built in this class.
		VocabularyPracticeCard.checkUpFactory = serviceComponent.checkUpFactory.get();
	}

	@Override
	public void inject(GrammarPracticeCardFragment GrammarPracticeCardFragment) {
		GrammarPracticeCardFragment.checkUpFactory = serviceComponent.checkUpFactory.get();
	}

	@Override
	public void inject(VideoScrambleMultipleTrialsFragment VideoScrambleMultipleTrialsFragment) {
		VideoScrambleMultipleTrialsFragment.lessonAudioController = appComponent.resources.get();
	}

	@Override
	public void inject(ScrambleFlexibleLayoutFragment ScrambleFlexibleLayoutFragment) {
		ScrambleFlexibleLayoutFragment.soundPlayer = appComponent.resources.get();
	}

	@Override
	public void inject(ScrambleFixedLayoutFragment ScrambleFixedLayoutFragment) {
		ScrambleFixedLayoutFragment.soundPlayer = appComponent.resources.get();
	}

	@Override
	public void inject(ListeningPracticeCard ListeningPracticeCard) {
		ListeningPracticeCard.checkUpFactory = serviceComponent.checkUpFactory.get();
	}

	@Override
	public void inject(CardPracticeFragment CardPracticeFragment) {
		CardPracticeFragment.checkUpFactory = serviceComponent.checkUpFactory.get();
	}

	@Override
	public void inject(SubTopicListFragment SubTopicListFragment) {
		SubTopicListFragment.subTopicListVmFactory = pronunciationProvider.get();
	}

	@Override
	public void inject(WordSpeakFragment WordSpeakFragment) {
		WordSpeakFragment.speechHelper = appComponent.installManager.get();
	}

	@Override
	public void inject(WordScrambleSingleTrialsFragment WordScrambleSingleTrialsFragment) {
		WordScrambleSingleTrialsFragment.soundPlayer = appComponent.resources.get();
	}

	@Override
	public void inject(MainThemeDetailFragment MainThemeDetailFragment) {
		MainThemeDetailFragment.themeViewModel = themeProvider.get();
		// The field named adapter receives the CertificationViewModelFactory from index 0, the
		// same as CertificationNotifyFragment.viewModelFactory.
		MainThemeDetailFragment.adapter = lessonProvider.get();
	}

	@Override
	public void inject(TrainingGameListFragment TrainingGameListFragment) {
		// The two factories come from different owners. The first comes from serviceComponent, the
		// second from this class's index 4 provider.
		TrainingGameListFragment.practiceInfoVmFactory = serviceComponent.checkUpFactory.get();
		TrainingGameListFragment.practiceRequestVmFactory = practiceProvider.get();
	}

	@Override
	public void inject(PatternIntroUnscrambleFragment PatternIntroUnscrambleFragment) {
		PatternIntroUnscrambleFragment.dataStore = appComponent.resources.get();
	}

	@Override
	public void inject(WordDetailFragment WordDetailFragment) {
		WordDetailFragment.installManager = appComponent.installManager.get();
	}

	@Override
	public void inject(StudyReminderSettingFragment StudyReminderSettingFragment) {
		// Same source as LevelDescriptionFragment.viewModelFactory and the fetch in the
		// LessonPagerFragment injection.
		StudyReminderSettingFragment.userAppHistoryVm = appComponent.alarmGuidelineRepository.get();
	}

	@Override
	public void inject(LevelDescriptionFragment LevelDescriptionFragment) {
		LevelDescriptionFragment.viewModelFactory = appComponent.alarmGuidelineRepository.get();
	}

	@Override
	public void inject(WelroRoSettingFragment WelroRoSettingFragment) {
		WelroRoSettingFragment.installManager = appComponent.installManager.get();
	}

	@Override
	public void inject(SpeakingPracticeCard SpeakingPracticeCard) {
		SpeakingPracticeCard.checkUpFactory = serviceComponent.checkUpFactory.get();
	}

	@Override
	public void inject(DebugToolButtonFragment DebugToolButtonFragment) {
		DebugToolButtonFragment.viewModel = appComponent.homeRepository.get();
	}

	@Override
	public void inject(ReviewPartOverviewFragment ReviewPartOverviewFragment) {
		ReviewPartOverviewFragment.lessonPlayerFactory = serviceComponent.lessonPlayerFactory.get();
	}

	/**
	 * Builds the view-model factory selected by {@code index}.
	 */
	public static final class SwitchingProvider<T> implements mp.a_2<T> {

		public final AppComponent appComponent;

		/**
		 * Fixed at construction. Only 0 to 4 are handled, and any other value fails on the first
		 * get(), not in the constructor.
		 */
		public final int index;

		public SwitchingProvider(AppComponent appComponent, int index) {
			this.appComponent = appComponent;
			this.index = index;
		}

		/**
		 * Builds a new factory object on every call. It caches nothing.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public T get() {
			switch (index) {
				case 0:
				// The repositories are fetched on each createViewModel call, not when the factory
				// is built. Each call therefore returns a new CertificationViewModel. eventId is
				// passed through unchecked.
				return (T) new CertificationViewModelFactory() {
					@Override
					public CertificationViewModel createViewModel(int eventId) {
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
				// Same pattern: themeId is passed through as is, and the three repositories are
				// fetched for each create call.
				return (T) new MainThemeDetailViewModelFactory() {
					@Override
					public MainThemeDetailViewModel create(int themeId) {
						return new MainThemeDetailViewModel(
							 themeId, 
							appComponent.themeRepository.get(), 
							appComponent.obveRioRepository.get(), 
							appComponent.menuUpdateRepository.get()
						);
					}
				};

				case 3:
				// topicId is passed through unchecked, and the four repositories are fetched for
				// each create call.
				return (T) new SubTopicViewModelFactory() {
					@Override
					public SubTopicListViewModel create(int topicId) {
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
				// part is passed as the last constructor argument with no null check here.
				return (T) new PracticeViewModelFactory() {
					@Override
					public PracticeRequestViewModel create(LessonPart part) {
						return new PracticeRequestViewModel(
							appComponent.practiceInfoRepository.get(), 
							appComponent.settingRepository.get(), 
							appComponent.userRepository.get(), 
							part
						);
					}
				};

				default:
				// The constructor of FragmentInjectorImpl only uses 0 to 4. An out-of-range index
				// can only come from another caller of the public constructor.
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
