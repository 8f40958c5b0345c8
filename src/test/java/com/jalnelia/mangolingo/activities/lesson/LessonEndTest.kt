package com.jalnelia.mangolingo.activities.lesson

import analytics2.Analytics
import android.content.Intent
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import app.lesson3.LessonViewModel
import androidx.navigation.fragment.NavHostFragment
import app.hilt.fragments.PaywallFragment
import app.ui.BaseCardPackFragment
import app.ui.CardPackPagerAdapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType.ObveRioTypeResolver.toLessonType
import com.jalnelia.mangolingo.fragments.lesson.result.LessonResultFragment
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.rest.LessonApi
import com.jalnelia.mangolingo.rest.UserProblemApi
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import testing.allFragments
import testing.await
import testing.until

/**
 * E15, E13: lesson parts started from the home cards check their study-board rows and keep their wrong answers for the
 * review; the review, the lesson's last part, sends the lesson's finish (each answer in its list) and shows the results.
 */
@RunWith(RobolectricTestRunner::class)
class LessonEndTest {
    @get:Rule val main = MainScreen()
    private lateinit var home: HomeFragment

    /**
     * The home of a user from the start, whose round studies lesson 1: the lesson's problems done but those of the types
     * [open], and the round's study board built from them.
     */
    private fun openHome(open: List<String>): HomeCardViewModel {
        val activity = main.open()
        home = await("the home's card packs") {
            allFragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().firstOrNull()
                ?.takeIf { (it.binding.cardHolder.adapter as? CardPackPagerAdapter)?.packs?.any { pack -> pack.type == ObveRioType.REVIEW } == true }
        }
        val model = home.homeCardViewModel
        runBlocking {
            val caches = model.problemCacheRepository.getProblems(1, model.userHomeCard.value!!.round, null)!!
            caches.filter { it.problemType !in open }.forEach { it.complete = true; it.problemInfo.correct = true }
            model.problemCacheRepository.addProblemCache(*caches.toTypedArray())
            model.welbeVelRepository.clearAll() // the home builds the board again from the problems
        }
        model.checkCardPack()
        return model
    }

    /** Starts the part of the home's card for [type] as a tap on the card starts it, once the card is open. */
    private fun startCard(type: LessonType.Normal): LessonActivity {
        val card = await("the open card") {
            val at = (home.binding.cardHolder.adapter as? CardPackPagerAdapter)?.packs
                ?.indexOfFirst { it.type.toLessonType() == type && it.extras?.getBoolean("locked") == false } ?: -1
            if (at >= 0) home.binding.cardHolder.currentItem = at
            home.childFragmentManager.fragments.filterIsInstance<BaseCardPackFragment>().firstOrNull { at >= 0 && it.isResumed && it.lessonType == type }
        }
        card.binding.root.performClick()
        val intent = await("the part's start") { shadowOf(home.requireActivity()).nextStartedActivity }
        return Robolectric.buildActivity(LessonActivity::class.java, intent).setup().get()
    }

    /**
     * Plays the part's [count] problems as their screens hand the answers on: A1 (1001) is answered wrong, the others
     * are skipped, or answered right where [right].
     */
    private fun play(activity: LessonActivity, count: Int, right: Boolean = false) {
        for (i in 1..count) {
            until("problem $i") { activity.isPlayingProblems && activity.binding.topBoard.skipButton.isShown && activity.problemVm.problemIndex == i - 1 }
            val problem = activity.problemVm.currentProblem()!!
            when {
                problem.id == 1001 && activity.problemVm.lessonType !is LessonType.Normal.QuickPolish -> submit(activity, "no")
                right -> submit(activity, problem.answerWord() ?: problem.answerSentence()!!)
                else -> activity.binding.topBoard.skipButton.performClick()
            }
        }
    }

    /** Answers the problem on screen with [answer]; the graded problem's popup continues to the next one. */
    private fun submit(activity: LessonActivity, answer: String) {
        activity.problemVm.apply { submitAnswer(answer); submit() }
        await("popup") { activity.problemPopup?.takeIf { it.isShowing } }.contentView.findViewById<android.view.View>(R.id.button_continue).performClick()
    }

    private fun awaitResults(activity: LessonActivity) {
        val pages = { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager }
        until("results") { allFragments(pages()).any { it is LessonResultFragment } }
    }

    @Test
    fun aWrongAnswerInAPartComesBackInTheReviewWhoseEndSendsTheLessonFinish() {
        val model = openHome(open = LessonType.Normal.UseInSentences.problemType)
        val part = startCard(LessonType.Normal.UseInSentences)
        play(part, 2, right = true) // A1 wrong, C3 right
        awaitResults(part)
        val board = { runBlocking { model.welbeVelRepository.loadBoard(part.lessonRound) }.associate { it.type to it.checked } }
        val history = { runBlocking { LessonApi.getLessonHistory(main.user, 0, "en") }.first.map { it.lessonId } }
        assertEquals(true, board()[WelbeVelType.CompleteLessonGrammarVocabularyPart])
        assertEquals(false, board()[WelbeVelType.CompleteLessonReviewPart]) // the review is left: no finish yet
        assertEquals(listOf<Int>(), history())

        model.checkCardPack() // as the card's launcher does once the part's screen closes
        val review = startCard(LessonType.Normal.QuickPolish)
        play(review, 1)
        awaitResults(review)
        assertEquals(listOf(1001), review.problemVm.problems.filterIsInstance<ProblemInfo>().map { it.id }) // the wrong answer
        assertEquals(true, board()[WelbeVelType.CompleteLessonReviewPart])
        assertEquals(listOf(1), history())
        // The finish sent A1 in its wrong list (the stand-in keeps it as a wrong answer); the results list the review's skip.
        assertEquals(listOf(1001), runBlocking { UserProblemApi.getUserProblemList(main.user) }.map { it.simpleProblem!!.id })
        val result = (review.lessonVm as LessonViewModel).learningResultLiveData.value!!
        assertEquals(1001 to null, result.problemList.last().let { it.id to it.correct })
    }

    /** E15, H4: for a non-subscriber a due interstitial shows at a part's end; at the review's end the paywall shows instead. */
    @Test
    fun aDueInterstitialShowsAtAPartsEndAndThePaywallAtTheReviewsEnd() {
        FirebaseRemoteConfig.getInstance().serverValues["show_interstitial_task_done_ad"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        val model = openHome(open = LessonType.Normal.UseInSentences.problemType)
        val part = startCard(LessonType.Normal.UseInSentences)
        until("outro ad") { part.interstitialAd != null }
        play(part, 2)
        awaitResults(part)
        assertTrue(Analytics.firebaseAnalytics.events.any { it.name == "visit_ad_task_done" })
        assertNull(part.interstitialAd) // shown and closed

        model.checkCardPack()
        val review = startCard(LessonType.Normal.QuickPolish)
        until("outro ad") { review.interstitialAd != null }
        play(review, 1)
        await("the paywall") { review.supportFragmentManager.findFragmentByTag(PaywallFragment::class.java.simpleName)?.takeIf { it.isResumed } }
        assertTrue(Analytics.firebaseAnalytics.events.any { it.name == "visit_lesson_part_paywall" })
    }

    /** A revisit, started as the pattern detail's sample sentences start it: its end sends the answers it was given. */
    @Test
    fun aRevisitsEndSendsItsAnswers() {
        TestUsers.signIn() // lesson 1 is in today's round, so the stand-in serves its revisit
        val activity = Robolectric.buildActivity(LessonActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LessonActivity::class.java)
            .putExtra("lesson_type", LessonType.Revisit.RevisitAll).putExtra("revisit_lesson_id", 1)).setup().get()
        val pages = { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager }
        for (i in 1..10) { // P1 (pattern), A1, C3, E1, E5, F3, F7, I1, P1, G3: C3 answered right, the others skipped
            until("problem $i") { activity.isPlayingProblems && activity.problemVm.problemIndex == i - 1 && activity.problemVm.currentProblem() != null }
            val problem = activity.problemVm.currentProblem()!!
            if (problem.id == 1005) submit(activity, problem.answerWord() ?: problem.answerSentence()!!) else activity.problemVm.skipProblem()
        }
        val result = await("the revisit's result") { allFragments(pages()).firstOrNull { it is LessonResultFragment }?.arguments?.getParcelable<LearningResult>("learning_result") }
        assertEquals(100 / 9, result.score) // the stand-in scores the lesson problems' correct_list (1 of 9)
    }
}
