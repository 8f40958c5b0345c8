package practice.viewmodel

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.config.AppFlags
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
import testing.until

/** E18: a vocabulary training game as the practice card starts it: mission dialog, lives lost to wrong answers, the result with the score. */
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
        val user = TestUsers.signIn()
        // The round's board holds a vocabulary training mission; the card loads the game's problems (GET practice_part).
        val problems = runBlocking {
            graph.welbeVelRepository.get().saveOne(WelbeVelData(type = WelbeVelType.CompleteExtraTraining,
                data = WelbeVelPracticeData(ObveRioType.VOCABULARY_TRAINING, PracticeMissionType.A, 0).toString(), round = 1,
                date = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())))
            graph.practiceInfoRepository.get().requestPractice(user, "v", "ko").getOrThrow()
        }
        AppFlags.firstFlag = true // the splash has run
        val activity = Robolectric.buildActivity(LessonActivity::class.java, Intent(app, LessonActivity::class.java)
            .putExtra("lesson_type", LessonType.PracticeType.Vocabulary).putParcelableArrayListExtra("key_practice_type_problem", problems)
            .putExtra("lesson_round", 1).putExtra("is_extra_training", true)).setup().get()
        val screen = { allFragments(activity.supportFragmentManager).firstOrNull { it.parentFragment is androidx.navigation.fragment.NavHostFragment && it.parentFragment!!.parentFragment != null && it.view != null } }
        until("speed match") { screen() is SpeedMatchFragment }
        val mission = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.practice_mission_terrible_title), mission.findViewById<TextView>(R.id.tv_mission_title).text)
        mission.findViewById<View>(R.id.bt_start).performClick()
        val vm = activity.problemVm
        val board = allFragments(activity.supportFragmentManager).filterIsInstance<ProblemBottomBoardFragment>().single()
        val next = { index: Int -> board.binding.buttonMainLayout.performClick(); until("problem $index") { vm.problemIndex == index } }

        // A1, speed match: each word tapped with its meaning; all pairs matched is right (+100) and the next problem follows.
        val cards = (screen() as SpeedMatchFragment).binding.run { listOf(card1, card2, card3, card4, card5, card6) }
        for (pair in 0 until 3) listOf(pair, pair + 3).forEach { cards[vm.speedMatchMap.indexOf(it)].performClick() }
        until("the next problem") { vm.problemIndex == 1 && screen() is YesNoSentenceFragment }
        // C3, yes/no: the wrong choice costs a life (-20).
        val yesNo = screen() as YesNoSentenceFragment
        val same = vm.currentProblem()!!.problemWord() == vm.currentProblem()!!.answerWord()
        yesNo.requireView().findViewById<View>(if (same) R.id.no else R.id.yes).performClick()
        until("grade") { vm.currentProblem()!!.correct == false }
        next(2)
        // E1, word speak: a wrong sentence costs the second life.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = ComponentName(app, "stub.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        board.binding.buttonMainLayout.performClick()
        until("recognizer") { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("banana split forever"))
        })
        until("grade") { vm.currentProblem()!!.correct == false }
        next(3)
        // E5, F3, F7 skipped: a skip costs no life.
        for (index in 4..6) {
            activity.binding.topBoard.skipButton.performClick()
            until("problem $index") { vm.problemIndex == index }
        }
        // I1, dictation with a typo: the last life.
        until("dictation") { screen() is DictationFragment }
        val dictation = screen() as DictationFragment
        activity.lessonPlayerViewModel.playerState.value = PlayerState.ENDED // the clip has played
        until("dictate button") { board.binding.buttonMain.text == app.getString(R.string.dictate) && board.binding.buttonMainLayout.alpha == 1f }
        board.binding.buttonMainLayout.performClick()
        val row = dictation.binding.userAnswer
        until("answer boxes") { row.isShown && row.childCount > 0 }
        val boxes = (0 until row.childCount).map { (row.getChildAt(it) as ViewGroup).getChildAt(1) as EditText }
        vm.currentProblem()!!.answerSentence()!!.split(" ").forEachIndexed { i, word -> boxes[i].setText(if (i == 0) "Im" else word) }
        until("grade") { vm.currentProblem()!!.correct == false }
        next(7)

        // No life left: the main button is Done, and Done shows the result with the score (100 - 3 x 20), a new best.
        until("done button") { board.binding.buttonMain.text == app.getString(R.string.done) }
        board.binding.buttonMainLayout.performClick()
        lateinit var result: TrainingGameResultFragment
        until("result") { allFragments(activity.supportFragmentManager).filterIsInstance<TrainingGameResultFragment>().firstOrNull()?.also { result = it }?.view?.isShown == true }
        until("score") { result.binding.amountTextView.text == "40" }
        assertTrue(result.binding.newRecord.isShown)
        assertEquals(40, runBlocking { graph.practiceRepository.get().getPracticeInfoCoroutine("v") }!!.maxScore)
    }
}
