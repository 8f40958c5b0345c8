package com.jalnelia.mangolingo.activities.lesson

import android.graphics.Rect
import android.media.MediaPlayer
import android.speech.tts.UtteranceProgressListener
import androidx.activity.viewModels
import android.speech.tts.TextToSpeech
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import com.adxcorp.ads.InterstitialAd
import com.jalnelia.mangolingo.viewmodels.ad.AdViewModel
import com.jalnelia.mangolingo.viewmodels.ad.ProblemAdViewModel
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import app.lesson.coroutines.LessonBaseActivity
import app.lesson.speaking.PatternViewModelFactory
import app.lesson3.LessonViewModelProvider
import app.problem2.ProblemViewModelCreator
import javax.inject.Inject
import practice.viewmodel.PracticeInfoViewModelCreator
import practice.viewmodel.PracticeViewModelFactory
import viewmodel.AppViewModel
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel
import com.jalnelia.mangolingo.R
import databinding.ActivityLessonBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.popup.PlayerPopupWindow as PlayerOverlay
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonViewModel as ResultLiveDataViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import android.os.Bundle
import androidx.lifecycle.Observer
import app.lesson.coroutines.LessonTtsInitListener
import app.lesson.coroutines.loadLessonViewModel
import app.lesson.coroutines.loadingDialogContinuation
import app.lesson.coroutines.showLessonIntro
import app.lesson.coroutines.showExitDialog
import app.lesson.coroutines.exitDialogContinuation
import app.lesson.speaking.PatternIntroViewModel
import app.problem2.ProblemOptions
import app.problem2.ProblemViewModelFactory
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import practice.viewmodel.PracticeInfoViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.activity.OnBackPressedCallback
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.lesson.coroutines.checkTurtleToolTip
import app.lesson.coroutines.handleCheckUpTestState
import app.lesson.coroutines.LessonObserver
import app.lesson.coroutines.LessonStateObserver2
import app.lesson.coroutines.LessonProgressSync
import app.lesson.coroutines.LessonClickListener
import app.problem2.startProblem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort
import kotlinx.coroutines.delay
import app.hilt.fragments.PaywallFragment
import app.lesson.coroutines.revisitOutro
import app.lesson3.endLessonPart

class LessonActivity : LessonBaseActivity(), app.popup.RetryCallback {
    companion object {
        const val REQUEST_CODE = 1
    }

    // Set by the injection graph (ApplicationComponentImpl.injectLessonActivity).
    @Inject
    lateinit var playerHelper: PracticeViewModelFactory
    @Inject
    lateinit var problemHelper: LessonViewModelProvider
    @Inject
    lateinit var problemAdViewModel: ProblemViewModelCreator
    @Inject
    lateinit var eventHelper: PatternViewModelFactory
    @Inject
    lateinit var activityGlobalErrorHandler: AppViewModel
    @Inject
    lateinit var userAppHistoryVM: PracticeInfoViewModelCreator
    lateinit var binding: ActivityLessonBinding
    // The injected factories under the names the lesson's coroutines read them by.
    val lessonVmFactory get() = problemHelper
    val practiceVmFactory get() = playerHelper
    val practiceInfoVmFactory get() = userAppHistoryVM
    val patternIntroVmFactory get() = eventHelper
    /** The round of the home card the session was started from ("lesson_round"). */
    val lessonRound by lazy { intent.getIntExtra("lesson_round", 0) }
    val isExtraTraining by lazy { intent.getBooleanExtra("is_extra_training", false) }
    lateinit var practiceInfoVm: PracticeInfoViewModel
    lateinit var patternIntroVm: PatternIntroViewModel
    val hasProblemVm get() = ::problemVm.isInitialized
    val hasPracticeInfoVm get() = ::practiceInfoVm.isInitialized
    fun isLessonVmInitialized() = ::lessonVm.isInitialized
    /** Problems are on screen: a lesson part's run in INTRO_IN_PLAYING (after its intro), a game's or a check-up's in PLAYING. */
    val isPlayingProblems get() = lessonVm.state.value.let { it == LessonState.PLAYING || it == LessonState.INTRO_IN_PLAYING }
    fun isPracticeInfoVmInitialized() = hasPracticeInfoVm
    /** The pattern intro of the session, once the lesson has loaded (null before). */
    val lessonTracker: PatternIntroViewModel? get() = if (::patternIntroVm.isInitialized) patternIntroVm else null
    var progressDialog: AlertDialog? = null
    /** The id of the problem whose bookmark state isPlayingLiveData follows. */
    var comboCount = -1
    /** Whether the problem on screen is bookmarked (LessonObserver). */
    @JvmField var isAudioEnabled = false
    /** Back may leave once the problem clip has ended or paused (LessonStateObserver2). */
    @JvmField var isBackEnabled = false
    val bookmarkViewModel: Lazy<BookmarkViewModel> = viewModels()
    lateinit var problemVm: ProblemViewModel
    lateinit var lessonVm: ResultLiveDataViewModel
    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField var playerOverlay: PlayerOverlay? = null
    val lessonPlayerViewModel: LessonPlayerViewModel by viewModels()
    val patternInfoViewModel: PatternInfoViewModel by viewModels()
    // Session state that the lesson's coroutines (app/lesson/coroutines) keep on the activity.
    @JvmField var textToSpeech: TextToSpeech? = null
    /** The earliest start of the active-time record in this session. */
    var minElapsedMillis = Long.MAX_VALUE
    var firstDialog: AlertDialog? = null
    var secondDialog: AlertDialog? = null
    @JvmField var problemPopup: PopupWindow? = null
    @JvmField var scorePopup: PopupWindow? = null
    /** Failed outro-ad loads so far; a load is retried up to 3 times. */
    var lastResultCode = 0
    var interstitialAd: InterstitialAd? = null
    var isPlayingLiveData: LiveData<Boolean>? = null
    var lessonStatus: LessonState? = null
    var activeDialogFragment: DialogFragment? = null
    /** After the outro interstitial closes: the results. */
    var speakingSkipAction: () -> Unit = { onGoResult() }
    /** The outro interstitial's load callback (LessonInterstitialListener). */
    var adCallback: app.ads2.AdCallback? = null
    val activeTimeViewModel: ActiveTimeViewModel by viewModels()
    val problemAdVm: ProblemAdViewModel by viewModels()
    val configViewModel: ConfigViewModel by viewModels()
    val toolTipViewModel: ToolTipViewModel by viewModels()
    val adViewModel: Lazy<AdViewModel> = viewModels()
    val lessonPlayerVm get() = lessonPlayerViewModel
    /** Set on each problem audio player: error -38 rebuilds it (MediaErrorListener). */
    val onProblemLoadCallback: MediaPlayer.OnErrorListener get() = MediaErrorListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLessonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        textToSpeech = TextToSpeech(this, LessonTtsInitListener(this))
        loadLessonViewModel(this)
        lifecycleScope.launchWhenStarted { loadOutroAd() }
        binding.topBoard.skipButton.setOnClickListener(LessonClickListener(this, 0))
        playerOverlay = PlayerOverlay(this, lessonPlayerViewModel)
        lessonPlayerViewModel.viewRect.observe(this, clipPlaceObserver)
        // The clip's time moves the overlay's progress (LessonProgressSync); its end (ENDED) offers the replay.
        lessonPlayerViewModel.positionMs.observe(this) { lifecycleScope.launch { LessonProgressSync(this@LessonActivity, it, lessonPlayerViewModel).run() } }
        lessonPlayerViewModel.playerState.observe(this, LessonStateObserver2(this, 0))
        // A clip that can't play shows the overlay's error, and its caption is read out in its place (the overlay's replay reads it again).
        lessonPlayerViewModel.errorCode.observe(this) { playerOverlay?.setErrorVisible(true) }
        lessonPlayerViewModel.captionSpeech.observe(this) { if (playerOverlay?.isErrorShown == true) textToSpeech?.speak(it, TextToSpeech.QUEUE_FLUSH, null, "") }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The result page leaves through back (its Done, PartOverviewNextClick): once the lesson is over, back leaves unasked.
            override fun handleOnBackPressed() = if (lessonVm.state.value == LessonState.RESULT) finish() else showExitDialog(this@LessonActivity) {
                lifecycleScope.launch { exitDialogContinuation(this) }
            }
        })
    }

    override fun onDestroy() {
        playerOverlay?.dismiss()
        mediaPlayer?.release()
        mediaPlayer = null
        textToSpeech?.shutdown()
        super.onDestroy()
    }

    // The observers that LessonLoadCoroutine hangs on the session view model.
    /** The loaded lesson: pattern intro and problems (LessonObserverCoroutine). */
    val onCloseListener = LessonObserver(this, 3)
    /** While the load is retried the progress dialog shows. */
    val completionObserver = Observer<Boolean?> { loadingDialogContinuation(it) }

    /**
     * A problem screen has laid out its clip's place (viewRect): the clip overlay shows over it, and its page plays the
     * clip that lessonPlayerViewModel names (the problem's, set when it started); the problem's end dismisses it.
     */
    val clipPlaceObserver = Observer<Rect?> { rect ->
        val overlay = playerOverlay ?: return@Observer
        if (rect == null || !isPlayingProblems) return@Observer
        overlay.width = rect.width()
        overlay.height = rect.height()
        if (overlay.isShowing) overlay.update(0, rect.top, rect.width(), rect.height()) else overlay.showAtPosition(binding.root, rect.top)
        overlay.setErrorVisible(false)
        overlay.binding.progress.max = lessonPlayerViewModel.getStartVideoParams().let { (it.end - it.start).toInt() }
        overlay.binding.player.loadPlayer()
    }

    /** Practice: the game's state (PracticeStateObserver). */
    val scoreObserver = LessonStateObserver2(this, 2)
    /** Check-up test: its state (CheckUpTestStateHandler). */
    val retryObserver = Observer<LessonState?> { lifecycleScope.launchWhenStarted { handleCheckUpTestState(it) } }
    /** Level test: its state (LevelTestStateCoroutine), once the problems exist. */
    val speechFinishObserver = LessonObserver(this, 4)

    /** Each problem's state reaches the lesson screen (progress, popups, result): SetProblemStateCoroutine. */
    val problemObserver = LessonObserver(this, 6)

    /** Follows the problems of the session (once per problem view model). */
    fun launchActivityScope() {
        problemVm.currentProblemLiveData.removeObserver(problemObserver)
        problemVm.currentProblemLiveData.observe(this, problemObserver)
    }

    var dialogFragment: PaywallFragment? = null
    /** The result page of the finished lesson (ShowResultFragmentCoroutine). */
    fun onGoResult() = lifecycleScope.launch(block = ShowResultFragmentCoroutine(this))
    /** After the paywall of a quick-polish lesson closes: its results. */
    fun choiceLessonRetry() = onGoResult()
    /** A speaking screen's skip: the skip-speak popup asks first (SkipSpeakChoice). */
    override fun onRetry() = com.jalnelia.mangolingo.fragments.problem.layout.SkipSpeakChoice(this).show()
    /** The end of a revisited lesson (RevisitOutroCoroutine). */
    suspend fun revisitOutroCoroutine() = revisitOutro(this)
    fun terribleMissionTitle() = getString(R.string.practice_mission_terrible_title)
    fun answerMissionTitle() = getString(R.string.practice_mission_answer_title)

    /**
     * The last problem is done: the session view model ends the session (a lesson part sends its finish and keeps its result;
     * a training game keeps its best score and shows its result, as when no life is left).
     */
    fun finishLessonFlow() {
        if (lessonVm.lessonType is LessonType.Normal) lifecycleScope.launch { // the part's time ends before its end page reads it
            activeTimeViewModel.stopActiveTimeRecord(lessonVm.lessonType, lessonVm.currentIndex(), lessonRound, isExtraTraining)
            (lessonVm as app.lesson3.LessonViewModel).endLessonPart()
        }
        else if (lessonVm is practice.viewmodel.PracticeViewModel) lifecycleScope.launch { app.lesson.coroutines.practiceInfoUpdateCoroutine(this@LessonActivity) }
        else if (lessonVm.lessonType is LessonType.Bookmark) finish() // back to the bookmarks, with the result set at the start
        else if (lessonVm.lessonType is LessonType.CheckUpTest) lifecycleScope.launch { // its time ends before its result reads it
            activeTimeViewModel.stopActiveTimeRecord(lessonVm.lessonType, lessonVm.currentIndex(), lessonRound, isExtraTraining)
            lessonVm.endLesson(lessonRound)
        }
        else lessonVm.endLesson(lessonRound)
    }

    /** Loads the interstitial the lesson's outro shows when one is due (OutroAdLoadCoroutine). */
    suspend fun loadOutroAd() = app.lesson.coroutines.loadOutroAd(this)

    fun showLoadingDialog(visible: Boolean) = loadingDialogContinuation(visible)

    /** Waits (100 ms steps) until the problem view model of the session exists. */
    suspend fun awaitProblemLoad() {
        while (!hasProblemVm) delay(100)
    }
    suspend fun waitProblemVmReady() = awaitProblemLoad()
    suspend fun alreadyUserCancelAction() = checkTurtleToolTip()

    /** The skip button shows while problems are played (in an intro, LessonObserver shows it on its exercise pages). */
    fun updateSkipButton() {
        binding.topBoard.skipButton.isVisible = hasProblemVm && isPlayingProblems
    }

    /** The colours of the session (text, icon): the problem's tone once problems run. */
    fun resolveThemeColorPair(): Pair<Int, Int> =
        (if (hasProblemVm) problemVm.colorTone.value else null) ?: (android.graphics.Color.BLACK to android.graphics.Color.BLACK)

    /** Tints the top board (close icon, skip text) with the icon colour of the pair. */
    fun applyThemeColors(colors: Pair<Int, Int>?) {
        colors ?: return
        (binding.topBoard.root as? Toolbar)?.navigationIcon?.setTint(colors.second)
        binding.topBoard.skipButton.setTextColor(colors.second)
    }

    /** Starts the problems at the given index (the options' own start index when null). */
    fun startProblems(options: ProblemOptions, startIndex: Int?) {
        lifecycleScope.launch { problemVm.startProblem(startIndex ?: options.startIndex) }
    }
    fun applyStartIndex(options: ProblemOptions, startIndex: Int?) = startProblems(options, startIndex)

    /** Problems that come with the intent (wrong answers, a revisited problem, a bookmarked one). */
    fun startProblem(
        isLearning: Boolean = false,
        isNewLearningCardMissed: Boolean = false,
        isReview: Boolean = false,
        isShuffle: Boolean = false,
        problemSort: ProblemSort = ProblemSort.NONE,
    ) {
        val problems = when (lessonVm.lessonType) {
            is LessonType.WrongAnswer -> intent.getParcelableArrayListExtra<UserProblemInfo>("user_problem")?.mapNotNull { it.simpleProblem }
            is LessonType.Revisit.RevisitOther -> intent.getParcelableArrayListExtra<Parcelable>("revisit_problem")
            is LessonType.Bookmark -> intent.getParcelableExtra<BookmarkProblem>("bookmark_problem")?.let {
                listOf(ProblemInfo(it.problemId, it.type, it.problemData, it.answerData))
            }
            else -> null
        }.orEmpty().filterIsInstance<SimpleProblemInfo>()
        val options = ProblemOptions(autoPlay = true, showHints = isLearning, allowSkip = !isReview, randomOrder = isShuffle,
            sortProblem = problemSort, lessonType = lessonVm.lessonType)
        problemVm = createProblemViewModel(options, problems)
        startProblems(options, 0)
    }

    /** Practice and check-up problems: the check-up test's or the training game's problems of the intent. */
    fun loadProblemsWithDefaults(practiceSession: Boolean = false, autoPlay: Boolean = true, showHints: Boolean = false) {
        val checkUp = intent.getParcelableExtra<CheckUpTestInfo>("checkup_test_info")
        val options = ProblemOptions(autoPlay = autoPlay, showHints = showHints, allowSkip = !practiceSession,
            sortProblem = ProblemSort.NONE, lessonType = lessonVm.lessonType, checkUpTestInfo = checkUp)
        problemVm = createProblemViewModel(options, checkUp?.problems ?: intent.getParcelableArrayListExtra<Parcelable>("key_practice_type_problem").orEmpty().filterIsInstance<SimpleProblemInfo>())
        startProblems(options, 0)
    }
    suspend fun lessonIntroDisplay() = showLessonIntro()

    /** The problem view model of this session, built by the injected creator from the options and problems. */
    fun createProblemViewModel(options: ProblemOptions, problems: List<SimpleProblemInfo>): ProblemViewModel =
        ViewModelProvider(this, ProblemViewModelFactory(application, problemAdViewModel, options, ArrayList(problems)))[ProblemViewModel::class.java]
            .also { problemVm = it; it.lessonLevel = lessonRound; launchActivityScope() }

    /** Stops the problem audio (its player is released; the next problem makes a new one) and the TTS. */
    fun stopAudioPlayback() {
        mediaPlayer?.release()
        mediaPlayer = null
        textToSpeech?.stop()
    }
    // TTS 발화 진행 상황을 문제 화면, 플레이어, 오버레이에 전달
    private val onUtteranceProgressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            // Callbacks are moved onto the main thread through lifecycleScope, so any that arrive
            // after the activity is destroyed are dropped.
            lifecycleScope.launch(Dispatchers.Main) {
                // problemVm is lateinit and may not be set when speech events arrive; this check
                // avoids an UninitializedPropertyAccessException.
                if (::problemVm.isInitialized) {
                    problemVm.retryObserver.onStart(utteranceId)
                }
                lessonPlayerViewModel.speechListener.onStart(utteranceId)
                // 발화 시작되면 오버레이 리플레이 비활성
                playerOverlay?.setReplayEnabled(false)
                playerOverlay?.postRefresh()
            }
        }
        override fun onDone(utteranceId: String?) {
            lifecycleScope.launch(Dispatchers.Main) {
                if (::problemVm.isInitialized) {
                    problemVm.retryObserver.onDone(utteranceId)
                }
                lessonPlayerViewModel.speechListener.onDone(utteranceId)
                // 발화 끝나면 리플레이 재활성
                playerOverlay?.setReplayEnabled(true)
            }
        }
        @Suppress("OVERRIDE_DEPRECATION")
        override fun onError(utteranceId: String?) {
            // The deprecated overload forwards with the generic ERROR code, so both error paths
            // update the same listeners.
            onError(utteranceId, android.speech.tts.TextToSpeech.ERROR)
        }
        override fun onError(utteranceId: String?, errorCode: Int) {
            lifecycleScope.launch(Dispatchers.Main) {
                if (::problemVm.isInitialized) {
                    problemVm.retryObserver.onError(utteranceId, errorCode)
                }
                lessonPlayerViewModel.speechListener.onError(utteranceId, errorCode)
                // An error re-enables replay just as onDone does, so the overlay is not left
                // disabled.
                playerOverlay?.setReplayEnabled(true)
            }
        }
    }

    /** The TTS progress listener that LessonTtsInitListener sets on the TextToSpeech once it is ready. */
    @JvmField val utteranceListener: UtteranceProgressListener = onUtteranceProgressListener

    /**
     * == 클래스 선언 ==
     */
    // -38 오류가 나면 미디어플레이어를 새로 만들어 리스너를 다시 붙인다
    private inner class MediaErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
            when (what) {
                -38 -> {
                    mediaPlayer?.release()
                    // With no stored media URI, nothing is rebuilt, but the error still counts as
                    // handled.
                    val uri = lessonPlayerViewModel.mediaUri?.toUri() ?: return true
                    this@LessonActivity.mediaPlayer = MediaPlayer.create(this@LessonActivity, uri)
                    this@LessonActivity.mediaPlayer?.setOnPreparedListener(problemVm)
                    this@LessonActivity.mediaPlayer?.setOnCompletionListener(problemVm)
                    // The same listener is reattached, so a repeat of this error rebuilds the
                    // player again.
                    this@LessonActivity.mediaPlayer?.setOnErrorListener(this)
                }
            }
            // Returning true marks every error as handled, so MediaPlayer does not go on to call
            // the completion listener.
            return true
        }
    }

}
