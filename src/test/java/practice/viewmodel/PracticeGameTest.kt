package practice.viewmodel

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import analytics2.Analytics
import app.config.AppFlags
import app.model.LessonPart
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.prefs.RemoteConfig
import java.time.Duration
import app.di.AppComponent
import app.fragment.TrainingGameResultFragment
import app.ui.effects.PlayerState
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment
import com.jalnelia.mangolingo.fragments.problem.layout.DictationFragment
import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeListeningFragment
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeReadingFragment
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment
import com.jalnelia.mangolingo.fragments.problem.layout.YesNoSentenceFragment
import com.jalnelia.mangolingo.repositories.welbevel.PracticeMissionType
import com.jalnelia.mangolingo.repositories.welbevel.WelbeVelPracticeData
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import repositories.practice.getPracticeInfoCoroutine
import testing.TestUsers
import testing.allFragments
import testing.await
import testing.until

/**
 * A vocabulary training game as the practice card starts it (mission dialog, answers tapped and graded with a popup
 * that stays until Continue, lives lost to wrong answers, the result with the score), and as the booster tab starts it
 * for a non-subscriber without free plays (retry after a rewarded ad).
 */
@RunWith(RobolectricTestRunner::class)
class PracticeGameTest {
    private val app = RuntimeEnvironment.getApplication()
    private val graph = (app as CardyApplication).generatedComponent() as AppComponent

    @After
    fun reset() {
        AppFlags.firstFlag = false
    }

    @Test
    fun theGameEndsWhenNoLifeIsLeftAndShowsTheScore() {
        val activity = start(TestUsers.signIn(), extraTraining = true)
        until("speed match") { screen(activity) is SpeedMatchFragment }
        val mission = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.practice_mission_terrible_title), mission.findViewById<TextView>(R.id.tv_mission_title).text)
        mission.findViewById<View>(R.id.bt_start).performClick()
        val vm = activity.problemVm

        // A1, speed match: each word tapped with its meaning; all pairs matched is right (+100) and the next problem follows.
        val cards = (screen(activity) as SpeedMatchFragment).binding.run { listOf(card1, card2, card3, card4, card5, card6) }
        for (pair in 0 until 3) listOf(pair, pair + 3).forEach { cards[vm.speedMatchMap.indexOf(it)].performClick() }
        continueFromPopup(activity)
        answerWrong(activity) // C3 and E1: a life each (-20)
        // E5, F3, F7 skipped: a skip costs no life.
        for (index in 4..6) {
            activity.binding.topBoard.skipButton.performClick()
            until("problem $index") { vm.problemIndex == index }
        }
        // I1, dictation with a typo: the last life.
        until("dictation") { screen(activity) is DictationFragment }
        val dictation = screen(activity) as DictationFragment
        activity.lessonPlayerViewModel.playerState.value = PlayerState.ENDED // the clip has played
        val board = board(activity)
        until("dictate button") { board.binding.buttonMain.text == app.getString(R.string.dictate) && board.binding.buttonMainLayout.alpha == 1f }
        board.binding.buttonMainLayout.performClick()
        val row = dictation.binding.userAnswer
        until("answer boxes") { row.isShown && row.childCount > 0 }
        val boxes = (0 until row.childCount).map { (row.getChildAt(it) as ViewGroup).getChildAt(1) as EditText }
        vm.currentProblem()!!.answerSentence()!!.split(" ").forEachIndexed { i, word -> boxes[i].setText(if (i == 0) "Im" else word) }
        until("grade") { vm.currentProblem()!!.correct == false }
        next(activity, 7)

        // The score: 100 - 3 x 20, a new best, kept for the card.
        val result = result(activity)
        until("score") { result.binding.amountTextView.text == "40" }
        assertTrue(result.binding.newRecord.isShown)
        // Each number shows after its label, and no empty count shows.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())
        val shown = texts(result.requireView())
        assertTrue(shown.none { it.isEmpty() })
        result.binding.run { listOf(R.string.training_game_score to amountTextView, R.string.training_game_answers to countTextView,
            R.string.training_game_time to elapsedTimeText, R.string.training_game_max_consecutive to maxConsecutiveText) }
            .forEach { (label, number) -> assertEquals(number.text.toString(), shown[shown.indexOf(app.getString(label)) + 1]) }
        assertEquals(40, runBlocking { graph.practiceRepository.get().getPracticeInfoCoroutine("v") }!!.maxScore)
    }

    @Test
    fun aGameWithLivesLeftEndsWithItsProblemsAndChecksItsMetMission() {
        val activity = start(TestUsers.signIn(), extraTraining = true)
        until("speed match") { screen(activity) is SpeedMatchFragment }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_start).performClick()
        val vm = activity.problemVm
        // A1, C3, E1, E5 right (E5 on the video screen's own mic): three in a row meet the mission (A: MIN_COMBO).
        val cards = (screen(activity) as SpeedMatchFragment).binding.run { listOf(card1, card2, card3, card4, card5, card6) }
        for (pair in 0 until 3) listOf(pair, pair + 3).forEach { cards[vm.speedMatchMap.indexOf(it)].performClick() }
        continueFromPopup(activity)
        answerWrong(activity, right = true)
        until("video speak") { screen(activity) is VideoSpeakWithMicFragment }
        // E5 shows the clip's sentence and its translation.
        val e5 = screen(activity) as VideoSpeakWithMicFragment
        until("caption") { e5.binding.caption.text.toString() == vm.currentProblem()!!.answerSentence() }
        assertEquals(vm.currentProblem()!!.translatedSentence(), e5.binding.translation.text.toString())
        speak(activity, vm.currentProblem()!!.answerSentence()!!) { (screen(activity) as VideoSpeakWithMicFragment).binding.buttonMic.performClick() }
        until("grade") { vm.currentProblem()!!.correct == true }
        next(activity, 4)
        // F3 ... P1 skipped: the problems run out with lives left, and the game ends.
        for (index in 4..7) {
            activity.binding.topBoard.skipButton.performClick()
            if (index < 7) until("problem ${index + 1}") { vm.problemIndex == index + 1 }
        }
        var result: TrainingGameResultFragment? = null
        until("result") { result = allFragments(activity.supportFragmentManager).filterIsInstance<TrainingGameResultFragment>().firstOrNull(); result?.view?.isShown == true }
        until("score") { result!!.binding.amountTextView.text == "400" }
        val mission = runBlocking { graph.welbeVelRepository.get().loadBoard(1) }.single { it.type == WelbeVelType.CompleteExtraTraining }
        assertTrue(mission.checked)
        assertEquals(100, com.jalnelia.mangolingo.data.gson.fromJson(mission.data, WelbeVelPracticeData::class.java).progress)
    }

    @Test
    fun aNonSubscriberRetriesAfterARewardedAd() {
        val user = TestUsers.signIn()
        // Rewarded ads for training games on (the remote config as the splash saved it), the day's free plays used up.
        FirebaseRemoteConfig.getInstance().serverValues["show_reward_training_ad"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(app).saveConfig()
        repeat(5) { graph.menuUpdateRepository.get().markAsRead(LessonPart.PART_VOCABULARY) }
        val activity = start(user, extraTraining = false)
        until("speed match") { screen(activity) is SpeedMatchFragment }

        // A1: the match's clock runs out (10 s): wrong.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(false, (activity.problemVm.problems[0] as ProblemInfo).correct)
        continueFromPopup(activity)
        answerWrong(activity, right = true) // C3 and E1 right: a game with no right answer ends without a result
        // E5 ... P1 skipped: the problems run out.
        for (index in 3..7) {
            activity.binding.topBoard.skipButton.performClick()
            if (index < 7) until("problem ${index + 1}") { activity.problemVm.problemIndex == index + 1 }
        }
        val result = result(activity, pressDone = false)
        until("retry") { result.binding.retry.hasOnClickListeners() && result.binding.badgeAd.isShown }
        assertEquals("200", result.binding.amountTextView.text.toString()) // A1 leaves 0 (no score below zero), then 2 x 100

        Analytics.firebaseAnalytics.events.clear()
        result.binding.retry.performClick()
        var again: Intent? = null
        until("the game again") { shadowOf(activity).nextStartedActivity?.also { again = it } != null }
        assertTrue(again!!.getSerializableExtra("lesson_type") is LessonType.PracticeType.Vocabulary)
        assertTrue(again!!.getParcelableArrayListExtra<ProblemInfo>("key_practice_type_problem")!!.isNotEmpty())
        val events = Analytics.firebaseAnalytics.events.map { it.name }
        assertTrue(events.containsAll(listOf("click_ad_reward_training", "restart_training_game")))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aGameWithNoRightAnswerEndsWithoutAResult() {
        val activity = start(TestUsers.signIn(), extraTraining = false)
        until("speed match") { screen(activity) is SpeedMatchFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)) // A1: the clock runs out
        continueFromPopup(activity)
        answerWrong(activity) // C3 and E1: no life left
        pressDone(activity)
        until("the game's close") { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(allFragments(activity.supportFragmentManager).none { it is TrainingGameResultFragment })
    }

    @Test
    fun aSpellingBeeAfterAMisspeltOneStartsFromItsOwnLetters() {
        val activity = start(TestUsers.signIn(), extraTraining = false, part = "l") // C2, D3, E4, F2, F6, H1, M1
        val vm = activity.problemVm
        for (index in 1..5) {
            activity.binding.topBoard.skipButton.performClick()
            until("problem $index") { vm.problemIndex == index }
        }
        // H1 misspelt (its word backwards), then M1 spelt right: each with the letters it deals.
        for ((index, spelling) in listOf(vm.currentProblem()!!.answerWord()!!.reversed(), (vm.problems[6] as ProblemInfo).answerWord()!!).withIndex()) {
            val type = listOf(SpellingBeeListeningFragment::class.java, SpellingBeeReadingFragment::class.java)[index]
            until("spelling bee ${5 + index}") { type.isInstance(screen(activity)) }
            val rows = screen(activity)!!.childFragmentManager.run { listOf((findFragmentById(R.id.spellingBeeSource) as SpellingBeeSourceFragment).binding.sourceLetterLayout,
                (findFragmentById(R.id.spellingBeeDestination) as SpellingBeeDestinationFragment).binding.destinationLetterLayout) }
            val (letters, slots) = rows.map { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }
            until("letters dealt") { letters[0].text.isNotEmpty() }
            assertTrue(slots.all { it.text.isEmpty() } && letters.all { it.alpha == 1f })
            for (c in spelling) letters.first { it.alpha == 1f && it.text == c.toString() }.performClick()
            until("grade") { vm.currentProblem()!!.correct == (index == 1) }
            tap(activity, board(activity).binding.buttonMain)
            continueFromPopup(activity)
        }
        val result = await("result") { allFragments(activity.supportFragmentManager).filterIsInstance<TrainingGameResultFragment>().firstOrNull { it.view?.isShown == true } }
        until("M1's score counts") { result.binding.amountTextView.text == "100" && result.binding.maxConsecutiveText.text == "1" }
    }

    @After
    fun resetConfig() {
        FirebaseRemoteConfig.getInstance().serverValues.remove("show_reward_training_ad")
    }

    /** The game as the card (extra training) or the booster tab starts it, with the problems of GET practice_part. */
    private fun start(user: com.jalnelia.mangolingo.data.entity.User, extraTraining: Boolean, part: String = "v"): LessonActivity {
        val problems = runBlocking {
            // The round's board holds a vocabulary training mission.
            graph.welbeVelRepository.get().saveOne(WelbeVelData(type = WelbeVelType.CompleteExtraTraining,
                data = WelbeVelPracticeData(ObveRioType.VOCABULARY_TRAINING, PracticeMissionType.A, 0).toString(), round = 1,
                date = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())))
            graph.practiceInfoRepository.get().requestPractice(user, part, "ko").getOrThrow()
        }
        AppFlags.firstFlag = true // the splash has run
        return Robolectric.buildActivity(LessonActivity::class.java, Intent(app, LessonActivity::class.java)
            .putExtra("lesson_type", if (part == "l") LessonType.PracticeType.Listening else LessonType.PracticeType.Vocabulary).putParcelableArrayListExtra("key_practice_type_problem", problems)
            .putExtra("lesson_round", 1).putExtra("is_extra_training", extraTraining)).setup().get()
    }

    private fun screen(activity: LessonActivity) = allFragments(activity.supportFragmentManager)
        .firstOrNull { it.parentFragment is NavHostFragment && it.parentFragment!!.parentFragment != null && it.view != null }

    private fun board(activity: LessonActivity) = allFragments(activity.supportFragmentManager).filterIsInstance<ProblemBottomBoardFragment>().single()

    /** A finger's tap at the middle of [view]: the window hands it to what lies there. */
    private fun tap(activity: LessonActivity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    /** Submit (its label tapped), then the graded problem's popup continues to the next problem. */
    private fun next(activity: LessonActivity, index: Int) {
        tap(activity, board(activity).binding.buttonMain)
        continueFromPopup(activity)
        until("problem $index") { activity.problemVm.problemIndex == index }
    }

    private fun continueFromPopup(activity: LessonActivity) {
        until("popup") { activity.problemPopup?.isShowing == true }
        activity.problemPopup!!.contentView.findViewById<View>(R.id.button_continue).performClick()
    }

    /** C3 (yes/no) and E1 (word speak) answered wrong (or right). */
    private fun answerWrong(activity: LessonActivity, right: Boolean = false) {
        val vm = activity.problemVm
        until("yes/no") { vm.problemIndex == 1 && screen(activity) is YesNoSentenceFragment }
        val same = vm.currentProblem()!!.problemWord() == vm.currentProblem()!!.answerWord()
        tap(activity, screen(activity)!!.requireView().findViewById(if (same == right) R.id.yes else R.id.no))
        until("grade") { vm.currentProblem()!!.correct == right }
        next(activity, 2)
        speak(activity, if (right) vm.currentProblem()!!.answerSentence()!! else "banana split forever") {
            board(activity).binding.buttonMainLayout.performClick()
        }
        until("grade") { vm.currentProblem()!!.correct == right }
        next(activity, 3)
    }

    /** The recognizer (on the stand-in service, the microphone allowed) that the tap starts hears the words. */
    private fun speak(activity: LessonActivity, words: String, tap: () -> Unit) {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = ComponentName(app, "stub.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        val before = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        tap()
        until("recognizer") { ShadowSpeechRecognizer.getLatestSpeechRecognizer().let { it != null && it !== before } }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(words))
        })
    }

    /** No life left: presses the main button once it is Done. */
    private fun pressDone(activity: LessonActivity) {
        val board = board(activity)
        until("done button") { board.binding.buttonMain.text == app.getString(R.string.done) }
        board.binding.buttonMainLayout.performClick()
    }

    /** The result screen, once shown: Done shows it, or ([pressDone] false) the problems running out. */
    private fun result(activity: LessonActivity, pressDone: Boolean = true): TrainingGameResultFragment {
        if (pressDone) pressDone(activity)
        var result: TrainingGameResultFragment? = null
        until("result") { result = allFragments(activity.supportFragmentManager).filterIsInstance<TrainingGameResultFragment>().firstOrNull(); result?.view?.isShown == true }
        return result!!
    }
}
