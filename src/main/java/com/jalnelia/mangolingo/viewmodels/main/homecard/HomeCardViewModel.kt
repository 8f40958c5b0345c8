/*
 * Drives the home card screen for one round of lessons. It resolves which round to show, with 0
 * standing for the latest, and sorts that round's card into a completion state from its refresh
 * date and remaining lessons. It then fills local lesson and check-up caches, builds the study
 * board items and the card pack list, and publishes the results through LiveData. checkCardPack is
 * the main path: loading state, card state, data preparation, board creation, pack rebuild,
 * subscription flags, today's progress, attendance, latest routine, then the final states.
 * currentRound lives in the SavedStateHandle, and homeCardPacks is a plain shared list that
 * checkCardPack refills and the focus, clone and routine methods read. Server fetches for lessons
 * and check-ups retry only while isNetworkError reports a network failure.
 */
package com.jalnelia.mangolingo.viewmodels.main.homecard

import app.ad2.AdRepository
import app.obverio.SetObveRioUseCase
import app.alarm.AlarmRepository2
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.attendance.UserAttendanceSource
import app.subscription.NoSubscribeException as CardPackApiException
import app.lesson2.LessonDataException as CardPackDeletedException
import app.userhome.UserHomeCardRepository
import checkup.CheckUpTestRepository
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.ProblemCache
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.proceeding_lesson.ProceedingLessonTimestamp
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.user_home_card.CardPackStatus
import com.jalnelia.mangolingo.data.entity.user_home_card.LessonIdStatus
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.ProblemCacheType
import com.jalnelia.mangolingo.db.ProceedingLessonType
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.db.TimestampType
import com.jalnelia.mangolingo.db.UserAttendance
import com.jalnelia.mangolingo.db.resolveSubscribeState
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.fragments.home.card.LessonPartCardPackType
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestReadyInfo
import com.jalnelia.mangolingo.repositories.welbevel.CompleteCheckupTestData
import com.jalnelia.mangolingo.repositories.welbevel.CompleteLessonData
import com.jalnelia.mangolingo.repositories.welbevel.CompleteLessonPartData
import com.jalnelia.mangolingo.repositories.welbevel.WelbeVelPracticeData
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import brirobex.AppFacade
import talroren.DataLoader
import app.home.card.CardCompletionState
import app.home.card.HomeCardListContinuation
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home.card.RequestNewRoundAction
import lesson.finish.FinishLessonUseCase
import app.lesson2.LessonStateException as CheckUpTestNotFoundException
import app.lesson2.LearningResultRepository
import app.lesson2.LessonDataException
import app.lesson2.LessonDataSource
import app.lesson2.NoLessonDataException
import app.lesson2.ProblemCacheRepository
import app.lesson2.ProceedingLessonApi
import app.selleno.ConditionalPushSource
import app.resource.ResourceProvider
import setting.SettingRepository
import app.welbevel.WelbeVelNoDataException
import app.welbevel.WelbeVelRepository2
import app.subscription.SubscriptionRepository as SubscribeRepository
import app.subscription.NoSubscribeException as SubscriptionException
import app.theme2.ThemeRepository
import themehelper.HomeCardThemeHelper
import app.theme.SetSelectedThemeUserPropertyUseCase
import app.user.UserRepository
import app.userlevel.UserLevelStore
import app.util.SingleLiveEvent
import app.util.delay3Seconds as awaitRetry
import app.util.daysBetween
import app.util.isBeforeYesterday
import app.util.isNetworkError
import app.util.serverDateFormat
import app.util.getUtcServerDate as todayString
import menu.update.MenuUpdateRepository
import app.word.repository.SimpleWordRepository2
import app.word.repository.WordLookup
import kotlin.math.abs
import app.util.onSuccess
import app.util.truncateToDay

/**
 * Every dependency is a public val, and RequestNewRoundAction and HomeCardListContinuation are
 * handed this ViewModel itself. resources serves the board titles, while resourceProvider is
 * passed to FinishLessonUseCase.
 */
class HomeCardViewModel(
    val savedStateHandle: SavedStateHandle,
    val dbRepository: DataLoader,
    val cardPackRepository: UserHomeCardRepository,
    val alarmRepository: AlarmRepository2,
    val proceedingLessonRepository: ProceedingLessonApi,
    val subscribeRepository: SubscribeRepository,
    val userRepository: UserRepository,
    val welbeVelRepository: WelbeVelRepository2,
    val userLevelRepository: UserLevelStore,
    val problemCacheRepository: ProblemCacheRepository,
    val lessonRepository: LessonDataSource,
    val resources: ResourceProvider,
    val settingRepository: SettingRepository,
    val userAttendanceRepository: UserAttendanceSource,
    val simpleWordRepository: SimpleWordRepository2,
    val wordRepository: WordLookup,
    val learningResultRepository: LearningResultRepository,
    val resourceProvider: ResourceProvider,
    val visitRepository: MenuUpdateRepository,
    val configRepository: AppFacade,
    val conditionalPushRepository: ConditionalPushSource,
    val checkUpTestRepository: CheckUpTestRepository,
    val themeRepository: ThemeRepository,
    val adRepository: AdRepository
) : ViewModel() {
    /**
     * getCurrentTheme on this helper feeds currentMainTheme at construction and after lesson
     * preparation, and supplies the theme stored in each CompleteLesson board item.
     */
    val themeHelper = HomeCardThemeHelper(themeRepository)
    /**
     * Invoked with the loaded card in checkCardPack each time a local card is found that was not
     * completed before today.
     */
    val cardPackAdHelper = SetObveRioUseCase(cardPackRepository, adRepository)

    /**
     * This is kept in SavedStateHandle so it survives process recreation. 0 means "use the latest
     * round", as resolved in getWelbeVelTitle and checkCardPack.
     */
    val currentRound: MutableLiveData<Int> = savedStateHandle.getLiveData("current_round", 0)

    /**
     * Filled from the server only while it is null or empty, so after one non-empty load
     * checkCardPack stops fetching attendance for this ViewModel.
     */
    val userAttendances = MutableLiveData<List<UserAttendance>?>()
    /**
     * Set at the end of each full checkCardPack pass to the resolved round's card; the early
     * return for LOCAL_EMPTY and COMPLETED_BEFORE_TODAY leaves it unchanged.
     */
    val userHomeCard = MutableLiveData<UserHomeCard?>()
    /**
     * Takes the theme stored in the round's learning result when there is one, otherwise the value
     * of currentMainTheme, which is still null if its launch has not yet finished.
     */
    val mainTheme = MutableLiveData<MainTheme?>()


    /**
     * A Boolean despite its name: true when the stored daily-goals visit time equals Date(0L).
     * Being lazy, it is computed on first read and is not updated after seeDailyGoals records a
     * visit.
     */
    val lastVisitDate by lazy { visitRepository.getDailyGoalsCompletedVisitAt() == Date(0L) }


    /**
     * Shared pack list: checkCardPack replaces its contents, while focusCardPackAt,
     * updateLatestRoutine and getCloneHomeCardPacks read it. It is not LiveData, so readers see
     * whatever the last completed check left.
     */
    val homeCardPacks = ArrayList<ObveRioInfo>()


    /**
     * Switches to LOADING or LOADING_WITH_ANIMATION when a check or refresh starts, and ends at
     * the resolved round's state.
     */
    val loadingState = MutableLiveData<CardCompletionState>()


    /**
     * Describes the latest round's card, which differs from the shown card when currentRound
     * points at an older round.
     */
    val roundState = MutableLiveData<CardCompletionState>()

    /**
     * True when the user is entitled by subscription or the latest round is within the configured
     * free new-round limit; updateLatestRoutine uses it to pick the board-progress branch.
     */
    val adVisible = MutableLiveData<Boolean>()

    /**
     * Requires both a Visible check-up status on the loaded card and an entitled subscription.
     */
    val checkUpVisible = MutableLiveData<Boolean>()

    /**
     * Holds the (total, last) durations that updateTodayProgress works out from the
     * proceeding-lesson timestamps; both are 0 when no timestamps are stored.
     */
    val practiceDurations = MutableLiveData<Pair<Long, Long>>()

    /**
     * updateTodayProgress resets this to (0, 0) when the last exercise try falls before the start
     * of yesterday.
     */
    val dailyExerciseCounts = MutableLiveData<Pair<Int, Int>>() //오늘 푼 문제수, 마지막으로 푼 문제수

    /**
     * Holds the raw board of the routine round as loaded, including unchecked and review items.
     */
    val welbeVelItems = MutableLiveData<List<WelbeVelData>>()


    /**
     * daysAgo is the absolute day gap between the newest board item and today's UTC date, and
     * progress is a whole-number percentage.
     */
    @Keep
    inner class LatestRoutineProgress(val daysAgo: Int, val progress: Int)


    /**
     * Always published together with latestRoutineData by updateLatestRoutine.
     */
    val latestRoutineProgress = MutableLiveData<LatestRoutineProgress>()


    /**
     * patternId falls back to 1 and displayString to an empty string when the card has no lesson
     * status; isCheckUpTest is true only in the check-up pack branch.
     */
    @Keep
    inner class LatestRoutineData(val patternId: Int, val displayString: String, val isCheckUpTest: Boolean)


    val latestRoutineData = MutableLiveData<LatestRoutineData>()


    /**
     * Starts loading the current theme on viewModelScope as soon as the property is initialised,
     * so its value is null until that coroutine has run.
     */
    val currentMainTheme = MutableLiveData<MainTheme>().also { liveData ->
        viewModelScope.launch { liveData.value = themeHelper.getCurrentTheme() }
    }


    /**
     * Posted only by handleError, for network errors that are not one of the lesson or board data
     * exceptions.
     */
    val errorEvent = SingleLiveEvent<Throwable>()

    // 선택된 카드팩
    val selectedCardPack = MutableLiveData<ObveRioInfo?>(null)

    // 중앙에 위치한 카드팩
    val focusedCardPack = MutableLiveData<ObveRioInfo?>()

    /**
     * Set to one more than the card count each time setUpcomingRound runs; it is 1 before any
     * fetch.
     */
    var upcomingRound = 1

    // The next-routine timer's rewarded ad result: (rewarded, closed). Read once, by the study board.
    val routineAdResult = SingleLiveEvent<Pair<Boolean, Boolean>>()

    fun updateRoutineAdResult(isRewarded: Boolean, isClosed: Boolean) {
        routineAdResult.value = isRewarded to isClosed
    }


    /**
     * Returns a new list of clone() copies, so callers can reorder or change packs without
     * touching homeCardPacks.
     */
    fun getCloneHomeCardPacks(): ArrayList<ObveRioInfo> {
        return ArrayList(homeCardPacks.map { it.clone() })
    }

    /**
     * The card count doubles as the latest round number: a saved round of 0 is replaced by it, and
     * upcomingRound is this value plus one.
     */
    suspend fun fetchCurrentRound(): Int = cardPackRepository.getCardCount()

    /**
     * Picks the board title for the displayed round. The when branches are tested in order: a
     * checked CompleteLesson or CompleteCheckupTest item wins first, then a board with some
     * checked items but unfinished parts, then a board with all parts checked. For an untouched
     * board, the previous round's state chooses between the second title and the first title,
     * which carries the nickname.
     */
    suspend fun getWelbeVelTitle(): String {
        val completeCheckUpTest = WelbeVelType.CompleteCheckupTest
        val completeLesson = WelbeVelType.CompleteLesson
        var round = currentRound.value!!
        val latestRound = cardPackRepository.getCardCount()
        if (round == 0) round = latestRound
        // 이전 라운드의 상태
        val lastState = getRoundState(cardPackRepository.getCardById(round - 1))
        val list = welbeVelRepository.loadBoard(round) ?: emptyList()

        val checkUpTest = list.filter {
            (it.type == completeLesson) || (it.type == completeCheckUpTest)
        }.any { it.checked }
        val anyCheckedTrue = list.any { it.checked }

        // Part items are all items except the lesson, check-up, review-part and extra-training
        // items. Example: warm-up and listening both checked, with the lesson item unchecked,
        // gives true. With no part items it is false, so an empty board never counts as almost
        // done.
        val allPartsChecked = list.filter {
            !((it.type == completeLesson) || (it.type == completeCheckUpTest) ||
                    (it.type == WelbeVelType.CompleteLessonReviewPart) ||
                    (it.type == WelbeVelType.CompleteExtraTraining))
        }.run { this.isNotEmpty() && all { it.checked } }

        return when {
            checkUpTest -> {
                resources.getString(R.string.study_board_result_title)
            }

            // Reached only when no lesson or check-up item is checked, e.g. one checked part out
            // of three.
            anyCheckedTrue && !allPartsChecked -> {
                resources.getString(R.string.study_board_proceeding_title)
            }

            allPartsChecked -> {
                resources.getString(R.string.study_board_almost_done_title)
            }

            lastState != CardCompletionState.NOT_COMPLETED_IN_TODAY -> {
                resources.getString(R.string.study_board_second_title)
            }

            else -> {
                resources.getFormattedString(
                    R.string.study_board_first_title,
                    userRepository.getCurrentUser()?.nickname ?: ""
                )
            }
        }
    }


    /**
     * Returns false only for an error outside the three known data exceptions that isNetworkError
     * counts as a network failure; that error is also posted to errorEvent. Every other error
     * returns true, and callers such as seeDailyGoals then carry on past it.
     */
    fun handleError(e: Throwable): Boolean {
        val isKnown = when (e) {
            is LessonDataException,
            is NoLessonDataException,
            is WelbeVelNoDataException -> true

            else -> false
        }
        // The throwable is wrapped in a failed Result because isNetworkError takes a Result.
        if (!isKnown && isNetworkError(Result.failure<Any>(e))) {
            errorEvent.value = e
            return false
        }
        return true
    }


    /**
     * True only when the card for currentRound.value has no lesson ids left and its check-up
     * status is not Visible; a missing card gives false.
     */
    suspend fun isCurrentRoundFinished(): Boolean {
        val card = cardPackRepository.getCardById(currentRound.value!!).getOrNull() ?: return false
        val listCheck = card.lessonIdStatusList.list.isEmpty()
        val isVisible = card.checkUpTestStatus == CardPackStatus.Visible.string
        return listCheck && !isVisible
    }


    /**
     * Per-part counter used while building board items: total counts the cached problems of a part
     * and complete counts the finished ones.
     */
    @Keep
    inner class PartProgress(
        var complete: Int = 0,
        var total: Int = 0,
    )

    /**
     * Reads the latest round's board, not currentRound. An empty or missing board gives false.
     * Otherwise any unchecked item other than the review part makes it true, so an unchecked
     * review alone does not count.
     */
    suspend fun isLatestLessonInProgress(): Boolean {
        val round = cardPackRepository.getCardCount()
        val list = welbeVelRepository.loadBoard(round)

        if (list.isNullOrEmpty()) {
            return false
        }

        val isInProgress =
            !list.all { it.checked || it.type == WelbeVelType.CompleteLessonReviewPart }
        return isInProgress
    }


    /**
     * Does nothing unless currentRound holds the same number as the card count. It then takes the
     * first lesson id of the card from getCardById(0) and runs FinishLessonUseCase with that
     * card's round. A missing card or empty lesson list returns silently, and exceptions propagate
     * to the caller.
     */
    suspend fun requestFinishLesson() {
        val fetchedCurrentRound = fetchCurrentRound()
        if (currentRound.value != fetchedCurrentRound) return
        val card = cardPackRepository.getCardById(0).getOrNull() ?: return
        val lessonId = card.lessonIdStatusList.list.firstOrNull()?.lessonId ?: return
        // A new use case is built from this ViewModel's repositories on each call and invoked
        // once.
        val financeAction = FinishLessonUseCase(
            problemCacheRepository, proceedingLessonRepository, userLevelRepository, userRepository,
            simpleWordRepository, wordRepository, userAttendanceRepository, lessonRepository,
            cardPackRepository, learningResultRepository, welbeVelRepository, alarmRepository,
            resourceProvider, subscribeRepository, conditionalPushRepository, themeRepository,
            visitRepository, adRepository
        )
        financeAction(card.round, lessonId)
    }

    /**
     * A failure that handleError reports as an unrecognised network error stops here without
     * recording the visit; any other failure is passed over and the visit time is still stored.
     */
    suspend fun seeDailyGoals() {
        try {
            requestFinishLesson()
        } catch (e: Throwable) {
            if (!handleError(e)) return
        }
        visitRepository.setDailyGoalsCompletedVisitAt()
    }


    /**
     * Example: 4 cards give an upcoming round of 5.
     */
    suspend fun setUpcomingRound() {
        upcomingRound = fetchCurrentRound() + 1
    }

    /**
     * Formats the stored visit time as a UTC string in the server date pattern and returns what
     * isBeforeYesterday says of it. Locale.US keeps the formatted text independent of the device
     * locale.
     */
    fun isRefreshedToday(): Boolean {
        val visitDate = visitRepository.getDailyGoalsCompletedVisitAt()
        val dateFormat = SimpleDateFormat(
            serverDateFormat.toPattern(), Locale.US
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val visitDateString = dateFormat.format(visitDate)
        return isBeforeYesterday(visitDateString)
    }


    /**
     * Sorts a card result into one of five states. A result that onSuccess(null) reports as failed
     * is LOCAL_EMPTY. Otherwise, finished means no lesson ids left and no Visible check-up, and
     * refreshable means isBeforeYesterday holds for refreshedAt. Example: an empty lesson list, a
     * hidden check-up and a refreshedAt accepted by isBeforeYesterday give COMPLETED_BEFORE_TODAY;
     * the same card with a lesson left gives NOT_COMPLETED_BEFORE_TODAY.
     */
    fun getRoundState(res: Result<UserHomeCard>): CardCompletionState {
        if (!res.onSuccess(null)) return CardCompletionState.LOCAL_EMPTY
        // The unwrap relies on the check above having returned for a failed result.
        val data = res.getOrNull()!!
        val refreshable = isBeforeYesterday(data.refreshedAt)
        val finished = data.lessonIdStatusList.isEmpty() &&
                data.checkUpTestStatus != CardPackStatus.Visible.string
        return when {
            refreshable && finished -> CardCompletionState.COMPLETED_BEFORE_TODAY
            !refreshable && finished -> CardCompletionState.COMPLETED_IN_TODAY
            refreshable && !finished -> CardCompletionState.NOT_COMPLETED_BEFORE_TODAY
            else -> CardCompletionState.NOT_COMPLETED_IN_TODAY
        }
    }

    /**
     * True when no lesson ids remain and the check-up status is Visible; makeWelbeVel then builds
     * a single check-up board item instead of lesson items.
     */
    fun isCheckUpTestCard(card: UserHomeCard): Boolean {
        return card.lessonIdStatusList.list.isEmpty() &&
                card.checkUpTestStatus == CardPackStatus.Visible.string
    }

    /**
     * Writes the key that backs currentRound, so that LiveData updates too and the value survives
     * process recreation.
     */
    fun saveCurrentRound(round: Int) {
        savedStateHandle.set("current_round", round)
    }

    /**
     * Requests the next round (RequestNewRoundAction) once today's round is completed; with
     * [checkCardCompletion] the current lesson is finished first.
     */
    fun loadCurrentRoundAsync(checkCardCompletion: Boolean = false, animated: Boolean = false): Job = viewModelScope.launch {
        RequestNewRoundAction(checkCardCompletion, this@HomeCardViewModel, false, animated)(this)
    }

    /**
     * Main load path. It resolves round 0 to the latest round and classifies the card. For a card
     * still in play it prepares lesson data, ad packs and the board, then rebuilds homeCardPacks
     * and the visibility, progress, attendance and routine values. Observers see loadingState
     * start at a loading value and end at the card's state.
     */
    fun checkCardPack(animated: Boolean = false): Job = viewModelScope.launch {
        loadingState.value =
            if (animated) CardCompletionState.LOADING_WITH_ANIMATION else CardCompletionState.LOADING
        var round = currentRound.value!!
        val latestRound = cardPackRepository.getCardCount()
        if (round == 0) round = latestRound
        val cardResult = cardPackRepository.getCardById(round)
        val cardState = getRoundState(cardResult)

        // 로컬 카드가 없거나 오늘 이전에 완료된 경우
        if (cardState == CardCompletionState.LOCAL_EMPTY ||
            cardState == CardCompletionState.COMPLETED_BEFORE_TODAY
        ) {
            // The states are set from a separate coroutine on viewModelScope, so setUpcomingRound
            // finishes before roundState and loadingState change. Meanwhile the outer coroutine
            // returns at once without touching homeCardPacks or userHomeCard.
            viewModelScope.launch {
                setUpcomingRound()
                roundState.value = cardState
                loadingState.value = cardState
            }
            return@launch
        }

        val user = userRepository.getUser()
        val card = cardResult.getOrNull()
        if (card != null) {
            val status = card.lessonIdStatusList.list.firstOrNull()
            // No lesson left and no Visible check-up counts as proceeding, so nothing is prepared.
            // A check-up is looked up with lesson id 0 under the card's round.
            val hasProceeding = if (status == null) {
                if (card.checkUpTestStatus == CardPackStatus.Visible.string) {
                    proceedingLessonRepository.isLessonProceeding(
                        ProceedingLessonType.CheckUpTest, 0, card.round
                    )
                } else {
                    true
                }
            } else {
                proceedingLessonRepository.isLessonProceeding(
                    ProceedingLessonType.Lesson, status.lessonId, card.round
                )
            }
            // Preparation runs only when the repository has no proceeding record for the first
            // lesson or the check-up.
            if (!hasProceeding) prepareProceedingData(card, user)
            cardPackAdHelper(card)
            // 스터디보드가 비어 있으면 새로 만든다
            if (welbeVelRepository.loadBoard(round).isNullOrEmpty()) {
                welbeVelRepository.saveAll(makeWelbeVel(card))
            }
        }

        // Past the early return the result is not LOCAL_EMPTY, so it holds a card; the unwrap
        // depends on that.
        val currentCard = cardResult.getOrNull()!!
        // The pack list is built on the IO dispatcher, and the LiveData writes that follow run
        // back on the launching context.
        val packs = withContext(Dispatchers.IO) {
            HomeCardListContinuation(currentCard, this@HomeCardViewModel).invokeSuspend()
        }
        // Cleared only now: two checks running at once (create and resume) would otherwise both add their packs.
        homeCardPacks.clear()
        homeCardPacks.addAll(packs)

        val subscribeResult = subscribeRepository.fetchSubscription(user)
        val subscribed = if (subscribeResult.onSuccess(null)) {
            subscribeResult.getOrNull()!!.resolveSubscribeState().isEntitled()
        } else {
            false
        }
        // Example: with a free limit of 3, an unsubscribed user on latest round 3 gets true and on
        // round 4 gets false. Each flag is written only when it differs, so observers are not
        // notified again with the same value.
        val freeRoundAvailable = subscribed || latestRound <= configRepository.getFreeNewRoundLimit()
        if (freeRoundAvailable != adVisible.value) adVisible.value = freeRoundAvailable
        val checkUpTestVisible =
            cardResult.getOrNull()?.checkUpTestStatus == CardPackStatus.Visible.string && subscribed
        if (checkUpTestVisible != checkUpVisible.value) checkUpVisible.value = checkUpTestVisible

        updateTodayProgress()

        if (userAttendances.value.isNullOrEmpty()) {
            userAttendances.value =
                userAttendanceRepository.getAttendanceListFromServer(user).getOrNull()?.toMutableList()
        }

        // welbeVelItems is set by updateLatestRoutine, so this runs at most once per ViewModel
        // once it has succeeded.
        if (isRefreshedToday() && welbeVelItems.value == null) {
            // This runs after homeCardPacks and adVisible are set above, since updateLatestRoutine
            // reads both.
            updateLatestRoutine(cardResult, latestRound)
        }

        val loadedCard = cardResult.getOrNull()
        // roundState always describes the latest round: the loaded card is reused when it is that
        // round, otherwise the latest card is fetched.
        if (loadedCard != null && loadedCard.round == latestRound) {
            roundState.value = getRoundState(cardResult)
        } else {
            roundState.value = getRoundState(cardPackRepository.getCardById(latestRound))
        }

        // The resolved number is saved, so a stored 0 becomes the concrete latest round after the
        // first full pass.
        saveCurrentRound(round)
        userHomeCard.value = cardResult.getOrNull()
        mainTheme.value = findCompleteDataInternal()?.currentTheme ?: currentMainTheme.value
        loadingState.value = getRoundState(cardResult)
    }

    /**
     * Sets a loading state at once, and with isNewRound advances upcomingRound first. Only with
     * reload does it start checkCardPack, which sets loading again and runs as its own Job that
     * this Job does not wait for. Without reload, loadingState stays at the loading value until
     * another call changes it.
     */
    fun refreshCardPack(
        isNewRound: Boolean = false,
        withAnimation: Boolean = false,
        reload: Boolean = false
    ): Job = viewModelScope.launch {
        loadingState.value =
            if (withAnimation) CardCompletionState.LOADING_WITH_ANIMATION else CardCompletionState.LOADING
        if (isNewRound) setUpcomingRound()
        if (reload) checkCardPack(withAnimation)
    }

    /**
     * Fills the local caches a card needs before it is played. The lesson part runs only for a
     * first lesson with no cached problems and fetches that lesson in the sub-language. The
     * check-up part runs only for a Visible check-up: subscribers start the test, and others only
     * store the ready info.
     */
    suspend fun prepareProceedingData(card: UserHomeCard, user: User) {
        val status = card.lessonIdStatusList.list.firstOrNull()
        // -1 marks a card with no lesson status and skips the lesson part.
        val lessonId = status?.lessonId ?: -1
        val round = card.round
        if (lessonId >= 0 && problemCacheRepository.getProblems(lessonId, round, null).isNullOrEmpty()) {
            val language = settingRepository.getSubLangCode()
            var lessonResult = lessonRepository.fetchLessonInfoWithTheme(user, lessonId, language)
            // A card-pack error, or any other failure that is not a network error, ends the loop.
            while (lessonResult.exceptionOrNull()?.cause !is CardPackDeletedException &&
                lessonResult.exceptionOrNull()?.cause !is CardPackApiException
            ) {
                // awaitRetry receives the flag before the success check, so it is also called on
                // the pass that ends the loop.
                val retry = isNetworkError(lessonResult)
                awaitRetry(retry)
                if (lessonResult.onSuccess(null) || !retry) break
                lessonResult = lessonRepository.fetchLessonInfoWithTheme(user, lessonId, language)
            }
            val lessonInfo = lessonResult.getOrNull()?.first
            if (lessonInfo != null) {
                proceedingLessonRepository.saveLesson(lessonInfo, round)
                val patternDialogs = lessonInfo.patternInfo?.patternDialogs
                // The fetched dialogs are written into the card's own first status object, so the
                // caller's card sees them.
                if (patternDialogs != null && status != null) {
                    status.patternDialogs = patternDialogs
                }
            }
            // The theme and its user property are refreshed on this fetch path whether or not the
            // fetch succeeded, and not at all when problems were already cached.
            currentMainTheme.value = themeHelper.getCurrentTheme()
            SetSelectedThemeUserPropertyUseCase(themeRepository).setSelectedThemeUserProperty()
        }

        // Everything below concerns the check-up and is skipped unless its status is Visible.
        if (card.checkUpTestStatus != CardPackStatus.Visible.string) return

        val subscribeResult = subscribeRepository.fetchSubscription(user)
        val subscribed = if (subscribeResult.onSuccess(null)) {
            subscribeResult.getOrNull()!!.resolveSubscribeState().isEntitled()
        } else {
            false
        }
        if (subscribed) {
            // With check-up problems already cached for the round, nothing is fetched.
            if (!problemCacheRepository.getCheckupTestProblems(round).isNullOrEmpty()) return
            var testResult = checkUpTestRepository.startCheckUpTest(user)
            // Unlike the lesson loop, this tests the exception itself. A subscription or not-found
            // failure, or any other failure that is not a network error, ends the loop with a null
            // info, so nothing is saved.
            while (testResult.exceptionOrNull() !is SubscriptionException &&
                testResult.exceptionOrNull() !is CheckUpTestNotFoundException
            ) {
                val retry = isNetworkError(testResult)
                awaitRetry(retry)
                if (testResult.onSuccess(null) || !retry) break
                testResult = checkUpTestRepository.startCheckUpTest(user)
            }
            val info = testResult.getOrNull()
            if (info != null) {
                // The started test info goes to deleteCheckUpTest with the round, the same call
                // loadCheckUpTestInfo makes after a successful start.
                proceedingLessonRepository.deleteCheckUpTest(info, round)
            }
            return
        }

        // Non-subscribers get only the ready info, saved under card.round; no test is started.
        var readyResult: Result<CheckUpTestReadyInfo>
        // This repeats only on network errors; any other failure leaves without saving anything.
        do {
            readyResult = checkUpTestRepository.readyCheckUpTest(user)
            val retry = isNetworkError(readyResult)
            awaitRetry(retry)
        } while (!readyResult.onSuccess(null) && retry)
        proceedingLessonRepository.saveCheckUpTestReady(readyResult.getOrNull() ?: return, card.round)
    }

    /**
     * Returns the stored check-up info for currentRound.value when it has problems; otherwise it
     * starts the test on the server.
     */
    suspend fun loadCheckUpTestInfo(): Result<CheckUpTestInfo> {
        val proceeding = proceedingLessonRepository.getCheckUpTestData(currentRound.value!!)
        val savedInfo = proceeding?.checkUpTestInfo
        if (savedInfo != null && !savedInfo.problems.isNullOrEmpty()) {
            return Result.success(savedInfo)
        }
        val user = userRepository.getUser()
        var result = checkUpTestRepository.startCheckUpTest(user)
        // Subscription, not-found and other failures that are not network errors are returned to
        // the caller unsaved. Network failures are retried, and only a success is cached for the
        // current round.
        while (true) {
            if (result.exceptionOrNull() is SubscriptionException ||
                result.exceptionOrNull() is CheckUpTestNotFoundException
            ) {
                return result
            }
            val retry = isNetworkError(result)
            awaitRetry(retry)
            if (result.onSuccess(null)) break
            if (!retry) return result
            result = checkUpTestRepository.startCheckUpTest(user)
        }
        // The loop leaves without returning only through the break on success, so the unwrap has a
        // value.
        proceedingLessonRepository.deleteCheckUpTest(result.getOrNull()!!, currentRound.value!!)
        return result
    }

    /**
     * Percentage of count in total, rounded down. Example: total 8 and count 3 give 37. A count of
     * 0 or below, or a total of 0, gives 0, and a count above total gives 100.
     */
    fun progressPercent(total: Int, count: Int?): Int {
        val value = when {
            total <= 0 || count in Int.MIN_VALUE..0 -> 0
            count !in 0..total -> return 100
            else -> count!!
        }
        // The total > 0 test repeats the first branch's guard, so the division never sees a zero
        // divisor.
        return if (total > 0) value * 100 / total else 0
    }

    /**
     * Publishes two pairs: practice durations from the stored timestamps, and today's exercise
     * counts from the lesson repository.
     */
    suspend fun updateTodayProgress() {
        val timestamps = proceedingLessonRepository.getAllTimestamps()?.filterNotNull()
        var lastDuration = 0L
        practiceDurations.value = if (timestamps != null) {
            var finish: ProceedingLessonTimestamp? = null
            val first = timestamps.firstOrNull()
            var totalDuration = 0L
            for (timestamp in timestamps) {
                // 첫 시작 기록은 건너뛴다
                if (first == timestamp && timestamp.timestampType == TimestampType.START) continue
                when (timestamp.timestampType) {
                    // Each START adds the gap up to the FINISH seen most recently before it in the
                    // list. For example, [FINISH 100, START 40, FINISH 30, START 10] adds 60 and
                    // then 20, so the total is 80. A START with no FINISH before it (a part left
                    // unfinished) adds nothing.
                    TimestampType.START -> finish?.let { totalDuration += it.timestamp - timestamp.timestamp }
                    TimestampType.FINISH -> finish = timestamp
                    else -> {}
                }
            }
            // The last duration pairs the first FINISH in the list with the first later START of
            // the same type and round; abs makes it positive. Example: [FINISH 100, START 40] with
            // matching type and round gives 60, and with no such START it stays 0.
            val finishIndex = timestamps.indexOfFirst { it.timestampType == TimestampType.FINISH }
            if (finishIndex >= 0) {
                val lastFinish = timestamps[finishIndex]
                for (index in finishIndex until timestamps.size) {
                    val timestamp = timestamps[index]
                    if (timestamp.type == lastFinish.type &&
                        timestamp.timestampType == TimestampType.START &&
                        timestamp.round == lastFinish.round
                    ) {
                        lastDuration = abs(lastFinish.timestamp - timestamp.timestamp)
                        break
                    }
                }
            }
            Pair(totalDuration, lastDuration)
        } else {
            Pair(0L, 0L)
        }

        val dailyTriedExerciseCount = lessonRepository.dailyTriedExerciseCount
        val lastExerciseTriedAt = lessonRepository.lastExerciseTriedAt
        // After truncateToDay and a step back of one day, a last try before that moment shows (0,
        // 0); otherwise the stored counts are shown.
        val yesterday = Calendar.getInstance()
        yesterday.truncateToDay()
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        dailyExerciseCounts.value = if (lastExerciseTriedAt.before(yesterday.time)) {
            Pair(0, 0)
        } else {
            Pair(dailyTriedExerciseCount, lessonRepository.lastExerciseTriedCount)
        }
    }

    /**
     * Publishes the board for round and derives the latest-routine pair from it. It also reads
     * homeCardPacks and adVisible, so its branch depends on what checkCardPack last set there.
     */
    suspend fun updateLatestRoutine(cardResult: Result<UserHomeCard>, round: Int) {
        val list = welbeVelRepository.loadBoard(round) ?: emptyList()
        welbeVelItems.value = list
        // Dates are yyyy-MM-dd strings, whose text order matches date order.
        val latest = list.maxByOrNull { it.date }
        val daysAgo = if (latest != null) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val latestDate = dateFormat.parse(latest.date)!!
            val latestCalendar = Calendar.getInstance()
            latestCalendar.time = latestDate
            val utcFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // Today is taken as the UTC date string and parsed in the device time zone, so both
            // calendars sit at the same local midnight before daysBetween. Example: a newest item
            // dated two days before the UTC date gives 2.
            val today = dateFormat.parse(utcFormat.format(Date()))!!
            val todayCalendar = Calendar.getInstance()
            todayCalendar.time = today
            abs(daysBetween(todayCalendar, latestCalendar))
        } else {
            0
        }
        val checkUpTestPack = homeCardPacks.firstOrNull { it.type == ObveRioType.CHECKUP_TEST }
        val lessonStatus = cardResult.getOrNull()?.lessonIdStatusList?.list?.firstOrNull()
        val patternId = lessonStatus?.patternId
        val displayString = lessonStatus?.patternDisplayString

        // Example: a five-item board with three checked items other than the review part gives 3 *
        // 100 / 5 = 60; the review item still counts in the divisor.
        if (adVisible.value == true && list.isNotEmpty()) {
            val checkedCount =
                list.count { it.checked && it.type != WelbeVelType.CompleteLessonReviewPart }
            latestRoutineProgress.value = LatestRoutineProgress(daysAgo, checkedCount * 100 / list.size)
            latestRoutineData.value = LatestRoutineData(patternId ?: 1, displayString ?: "", false)
        } else if (checkUpTestPack != null) {
            latestRoutineProgress.value = LatestRoutineProgress(daysAgo, checkUpTestPack.progress ?: 0)
            latestRoutineData.value = LatestRoutineData(1, "", true)
        } else {
            latestRoutineProgress.value = LatestRoutineProgress(0, 0)
            latestRoutineData.value = LatestRoutineData(1, "", false)
        }
    }

    /**
     * Builds the extra-training pack from the first remote board item for pos by decoding its JSON
     * data. No items, or a null decode, gives null and no pack.
     */
    suspend fun createTrainingCardPack(pos: Int): ObveRioInfo? {
        val list = welbeVelRepository.loadRemote(pos)
        if (list.isNullOrEmpty()) return null

        val data = list.first()
        val parseData =
            gson.fromJson(data.data, WelbeVelPracticeData::class.java) ?: return null
        return ObveRioInfo(
            type = parseData.part,
            progress = if (data.checked) 100 else 0
        )
    }

    /**
     * Wraps a lesson part as a pack whose extras carry the lesson id, index, pattern, part type,
     * lock flag and first two dialogs under fixed keys.
     */
    fun createLessonPartCardPack(
        status: LessonIdStatus,
        type: ObveRioType,
        patternId: Int,
        partType: LessonPartCardPackType?,
        problems: List<ProblemCache>?,
        locked: Boolean
    ): ObveRioInfo {
        val completeCount = problems?.count { it.complete }?.toDouble() ?: 0.0
        // Example: 3 of 4 problems complete gives 75. With null problems the divisor is -1.0, and
        // 0.0 / -1.0 becomes 0; an empty list gives 0.0 / 0.0, which is NaN, and toInt also turns
        // that into 0.
        val progress = (100.0 * completeCount / (problems?.size?.toDouble() ?: -1.0)).toInt()
        // A part type that is not Serializable is stored as null, and missing dialogs are stored
        // as null too.
        val bundle = bundleOf(
            "lesson_id" to status.lessonId,
            "lesson_index" to status.index,
            "pattern_id" to patternId,
            "lesson_display_string" to status.patternDisplayString,
            "lesson_part_type" to (partType as? Serializable),
            "locked" to locked,
            "dialog_1" to status.dialogs?.getOrNull(0),
            "dialog_2" to status.dialogs?.getOrNull(1),
            "valid_subs" to true,
            "lesson_pack_visible" to true,
            "lesson_history_count" to 0
        )
        return ObveRioInfo(type = type, progress = progress, extras = bundle)
    }

    /**
     * Appends this lesson's packs and returns true. When no warm-up, normal or review problems are
     * cached, it returns false and leaves packs untouched. Order: warm-up, the other parts sorted
     * by type, then review, then any training pack.
     */
    suspend fun addLessonCardPacks(
        packs: ArrayList<ObveRioInfo>,
        status: LessonIdStatus,
        round: Int
    ): Boolean {
        val lessonId = status.lessonId
        val warmUpProblems = ArrayList<ProblemCache>()
        val partProblems = ArrayList<ProblemCache?>()
        val reviewProblems = ArrayList<ProblemCache>()
        val patternId = proceedingLessonRepository.getLessonData(lessonId, round, false)
            ?.lessonInfo?.patternInfo?.id ?: 1
        problemCacheRepository.getPatternProblems(lessonId, round)?.let { warmUpProblems.addAll(it) }
        problemCacheRepository.getNormalProblems(lessonId, round)?.let { partProblems.addAll(it) }
        problemCacheRepository.getReviewProblems(lessonId, round)?.let { reviewProblems.addAll(it) }
        if (warmUpProblems.isEmpty() && partProblems.isEmpty() && reviewProblems.isEmpty()) {
            return false
        }

        // Normal problems are grouped by the pack type of their problem type. A null entry is
        // grouped under the type given for a null problem type and is dropped later by
        // filterNotNull.
        val partMap = partProblems.groupBy { ObveRioType.fromProblemType(it?.problemType) }.toMap()
        val mainParts = listOf(
            ObveRioType.LESSON_GRAMMAR_VOCABULARY,
            ObveRioType.LESSON_LISTENING,
            ObveRioType.LESSON_SPEAKING,
            ObveRioType.LESSON_WRITING
        )
        if (warmUpProblems.isNotEmpty()) {
            packs.add(
                createLessonPartCardPack(
                    status, ObveRioType.LESSON_WARM_UP, patternId,
                    LessonPartCardPackType.WarmUp, warmUpProblems, false
                )
            )
        }
        // 웜업을 모두 풀어야 나머지 파트가 열린다
        val warmUpDone = warmUpProblems.all { it.complete }
        // Only the four main parts are locked before warm-up is done. A warm-up or review group
        // among normal problems gets its own unlocked pack, and other types get none. With no
        // warm-up problems, all on the empty list is true, so the main parts start unlocked.
        val partPacks = partMap.map { (type, problems) ->
            val partType = when (type) {
                ObveRioType.LESSON_WARM_UP -> LessonPartCardPackType.WarmUp
                ObveRioType.LESSON_GRAMMAR_VOCABULARY -> LessonPartCardPackType.GrammarVocabulary
                ObveRioType.LESSON_LISTENING -> LessonPartCardPackType.Listening
                ObveRioType.LESSON_SPEAKING -> LessonPartCardPackType.Speaking
                ObveRioType.LESSON_WRITING -> LessonPartCardPackType.Writing
                ObveRioType.REVIEW -> LessonPartCardPackType.Review
                else -> null
            }
            if (partType != null) {
                createLessonPartCardPack(
                    status, type, patternId, partType, problems.filterNotNull(),
                    mainParts.contains(type) && !warmUpDone
                )
            } else {
                null
            }
        }
        packs.addAll(partPacks.filterNotNull().sortedBy { it.type })

        // A main part with no problems counts as not done, so a lesson without, say, a speaking
        // part keeps review locked.
        val mainPartsDone = mainParts.all { type ->
            partMap[type]?.all { it != null && it.complete } ?: false
        }
        // The review pack is always added. It stays locked until warm-up and all four main parts
        // are done and review problems exist.
        packs.add(
            createLessonPartCardPack(
                status, ObveRioType.REVIEW, patternId, LessonPartCardPackType.Review,
                reviewProblems, !warmUpDone || !mainPartsDone || reviewProblems.isEmpty()
            )
        )
        createTrainingCardPack(round)?.let { packs.add(it) }
        return true
    }

    /**
     * Builds the board for a new card: one check-up item, the lesson items, or nothing when the
     * card has neither. Every item then gets the card's round and today's server date, including a
     * reused check-up item.
     */
    suspend fun makeWelbeVel(card: UserHomeCard): List<WelbeVelData> {
        val items = ArrayList<WelbeVelData>()
        val date = todayString()
        if (isCheckUpTestCard(card)) {
            items.add(makeCheckupTestWelbeVelItem(card, date))
        } else if (card.lessonIdStatusList.list.isNotEmpty()) {
            items.addAll(makeLessonItemList(card, date))
        }
        for (item in items) {
            item.round = card.round
            item.date = date
        }
        return items
    }

    /**
     * Looks up the learning result for currentRound.value from the card's cached status fields.
     * The first cached lesson id selects a lesson result; with none, a cached Visible check-up
     * selects the check-up result; otherwise the result is null.
     */
    suspend fun findCompleteDataInternal(): LearningResult? {
        val round = currentRound.value!!
        val card = cardPackRepository.getCardById(round).getOrNull() ?: return null
        val lessonIdInstance = card.lessonIdStatusCache?.list?.firstOrNull()

        if (lessonIdInstance == null) {
            val checked = card.checkUpTestStatusCache == CardPackStatus.Visible.string
            return if (checked) learningResultRepository.findLearningResult(
                LessonType.CheckUpTest, round
            ) else null
        }

        return learningResultRepository.findLearningResultBySequence(
            LessonType.Lesson, round, lessonIdInstance.lessonId
        )
    }

    suspend fun refreshWelbeVelAlarm(
        list: MutableList<ObveRioInfo>?,
        user: User,
    ): MutableList<ObveRioInfo> {
        // A null list is replaced by a new one; a given list is changed in place and returned.
        val cards = list ?: ArrayList()
        val subscribeResult = subscribeRepository.fetchSubscription(user)
        var subscribed = false
        if (subscribeResult.onSuccess(null)) {
            subscribed = subscribeResult.getOrNull()!!.resolveSubscribeState().isEntitled()
        }
        // For an entitled user, the alarms are loaded and every AD pack is removed; otherwise the
        // list comes back unchanged.
        if (subscribed) {
            alarmRepository.loadAlarms()
            cards.removeAll { it.type == ObveRioType.AD }
        }
        return cards
    }

    /**
     * An empty pack list leaves everything unchanged, and null clears the focus. Other positions
     * wrap with %: with 4 packs, 6 focuses index 2, while -1 gives -1, fails the range check and
     * leaves focus as it was.
     */
    fun focusCardPackAt(position: Int?) {
        if (homeCardPacks.isEmpty()) return
        if (position == null) {
            focusedCardPack.value = null
            return
        }
        val index = position % homeCardPacks.size
        if (index in 0 until homeCardPacks.size) {
            focusedCardPack.value = homeCardPacks[index]
        }
    }

    /**
     * Each call makes a new LiveData that runs the lookup once it has an active observer and emits
     * a single result.
     */
    fun findCompleteData(): LiveData<LearningResult?> {
        return liveData(viewModelScope.coroutineContext) {
            emit(findCompleteDataInternal())
        }
    }

    /**
     * Reuses a board item from currentRound.value's board when one has the card's round and this
     * date; otherwise it builds a new check-up item.
     */
    suspend fun makeCheckupTestWelbeVelItem(card: UserHomeCard, label: String): WelbeVelData {
        val board = welbeVelRepository.loadBoard(currentRound.value!!)
        val welbeVelItem = board?.firstOrNull { it.round == card.round && it.date == label }
        if (welbeVelItem != null) return welbeVelItem

        val checkUpTestInfo =
            proceedingLessonRepository.getCheckUpTestData(card.round)?.checkUpTestInfo
        val item = WelbeVelData(
            type = WelbeVelType.CompleteCheckupTest,
            date = label,
            updatedAt = label
        )
        val problems = problemCacheRepository.getCheckupTestProblems(card.round) ?: emptyList()
        val completeCount = problems.count { it.complete }
        // With problems present, checked needs every one complete and inProgress needs any one, so
        // a fully done test is both. Example: 2 of 5 complete gives unchecked and in progress.
        if (problems.isEmpty()) {
            item.checked = false
            item.inProgress = false
        } else {
            item.checked = completeCount == problems.size
            item.inProgress = completeCount > 0
        }
        item.data = CompleteCheckupTestData(checkUpTestInfo = checkUpTestInfo).toString()
        return item
    }

    /**
     * Example: 5 of 5 gives checked and not in progress, 2 of 5 gives in progress, and 0 of 0
     * gives neither.
     */
    fun addLessonPartItem(
        progress: PartProgress,
        list: ArrayList<WelbeVelData>,
        date: String,
        card: UserHomeCard,
        type: WelbeVelType,
        locked: Boolean
    ) {
        val completed = progress.complete == progress.total && progress.total > 0
        val inProgress = progress.complete in 1 until progress.total
        list.add(
            WelbeVelData(
                type = type,
                checked = completed,
                inProgress = inProgress,
                data = CompleteLessonPartData(locked).toString(),
                date = date,
                updatedAt = date,
                round = card.round
            )
        )
    }

    /**
     * Builds the lesson board: a CompleteLesson item, one item per main part present in a fixed
     * order, then a review item. The lesson status comes from the live list, else from the cache;
     * with neither, the board is empty.
     */
    suspend fun makeLessonItemList(card: UserHomeCard, label: String): List<WelbeVelData> {
        val lessonStatus =
            card.lessonIdStatusList.list.firstOrNull() ?: card.lessonIdStatusCache?.list?.firstOrNull()
            ?: return emptyList()
        val lessonId = lessonStatus.lessonId
        val list = arrayListOf<WelbeVelData>()

        // complete lesson
        val theme = themeHelper.getCurrentTheme()
        // This item has no round set here; makeWelbeVel sets round and date on every item
        // afterwards.
        list.add(
            WelbeVelData(
                type = WelbeVelType.CompleteLesson,
                data = CompleteLessonData(
                    lessonId = lessonId,
                    pattern = lessonStatus.patternDisplayString,
                    patternId = lessonStatus.patternId,
                    mainTheme = theme
                ).toString(),
                updatedAt = label,
                date = label
            )
        )

        // lesson parts (warm-up / grammar-vocab / listening / speaking / writing)
        val partMap = HashMap<ObveRioType, PartProgress>()
        // Becomes true as soon as any counted problem is incomplete, and is stored as the review
        // item's lock flag.
        var reviewLocked = false
        // LessonRetake problems are left out of every count.
        problemCacheRepository.getProblems(lessonId, card.round, null)?.forEach { problem ->
            if (problem.problemCacheType != ProblemCacheType.LessonRetake) {
                val type = ObveRioType.fromProblemType(problem.problemType)
                partMap.getOrPut(type) { PartProgress() }.apply {
                    total++; if (problem.complete) complete++ else reviewLocked = true
                }
            }
        }

        // 웜업을 마치기 전에는 나머지 파트가 잠긴다
        val warmUpDone = partMap[ObveRioType.LESSON_WARM_UP]
            ?.let { it.complete == it.total && it.total > 0 } ?: false

        // Warm-up is never locked. The four other parts are locked until every warm-up problem is
        // complete, and a part with no problems gets no item.
        partMap[ObveRioType.LESSON_WARM_UP]?.let { part ->
            addLessonPartItem(part, list, label, card, WelbeVelType.CompleteLessonWarmUpPart, false)
        }
        partMap[ObveRioType.LESSON_GRAMMAR_VOCABULARY]?.let { part ->
            addLessonPartItem(part, list, label, card, WelbeVelType.CompleteLessonGrammarVocabularyPart, !warmUpDone)
        }
        partMap[ObveRioType.LESSON_LISTENING]?.let { part ->
            addLessonPartItem(part, list, label, card, WelbeVelType.CompleteLessonListeningPart, !warmUpDone)
        }
        partMap[ObveRioType.LESSON_SPEAKING]?.let { part ->
            addLessonPartItem(part, list, label, card, WelbeVelType.CompleteLessonSpeakingPart, !warmUpDone)
        }
        partMap[ObveRioType.LESSON_WRITING]?.let { part ->
            addLessonPartItem(part, list, label, card, WelbeVelType.CompleteLessonWritingPart, !warmUpDone)
        }

        // An empty map counts as finished. Otherwise every counted type, including one that got no
        // item above, needs at least one problem and all of them complete.
        val lessonFinished =
            partMap.isEmpty() || partMap.values.all { it.complete > 0 && it.complete == it.total }
        val routineList = problemCacheRepository.getReviewProblems(lessonId, card.round)
        // An empty review list passes all, so a finished lesson with no review problems is
        // checked, while a null list is not. inProgress needs at least one complete review
        // problem.
        val isComplete = lessonFinished && routineList != null && routineList.all { it.complete }
        val inProgress = !routineList.isNullOrEmpty() && routineList.any { it.complete }
        list.add(
            WelbeVelData(
                type = WelbeVelType.CompleteLessonReviewPart,
                checked = isComplete,
                inProgress = inProgress,
                data = CompleteLessonPartData(reviewLocked).toString(),
                date = label,
                updatedAt = label,
                round = card.round
            )
        )

        return list
    }
}
