package com.jalnelia.mangolingo.activities.lesson

import analytics2.Analytics
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import app.lesson3.LessonViewModel
import androidx.navigation.fragment.NavHostFragment
import app.hilt.fragments.PaywallFragment
import app.lesson.result.ReviewPartOverviewFragment
import app.lesson.result.ReviewWordFragment
import app.binding.LottieCompleteBinding
import app.ui.CardWelbeVelFragment
import app.ui.CardWelbeVelFragmentTest
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseCardPackFragment
import app.ui.CardPackPagerAdapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType.ObveRioTypeResolver.toLessonType
import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.LessonStartFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.MainScreen
import testing.TestUsers
import testing.allFragments
import testing.await
import testing.until
import testing.waitFor

/**
 * Lesson parts started from the home cards check their study-board rows and keep their wrong answers for the
 * review; the review, the lesson's last part, sends the lesson's finish (each answer in its list) and shows the results.
 * A whole round is studied by taps from the launcher.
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
        val model = awaitHome(main.open())
        runBlocking {
            val caches = model.problemCacheRepository.getProblems(1, model.userHomeCard.value!!.round, null)!!
            caches.filter { it.problemType !in open }.forEach { it.complete = true; it.problemInfo.correct = true }
            model.problemCacheRepository.addProblemCache(*caches.toTypedArray())
            model.welbeVelRepository.clearAll() // the home builds the board again from the problems
        }
        model.checkCardPack()
        return model
    }

    private fun awaitHome(activity: MainActivity): HomeCardViewModel {
        home = await("the home's card packs") {
            allFragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().firstOrNull()
                ?.takeIf { packs(it)?.any { pack -> pack.type == ObveRioType.REVIEW } == true }
        }
        return home.homeCardViewModel
    }

    private fun packs(fragment: HomeFragment = home) = (fragment.binding.cardHolder.adapter as? CardPackPagerAdapter)?.packs

    /** Taps the home's card for [type] once it is open (the pager moved to it); returns the part's start. */
    private fun tapCard(type: LessonType.Normal): Intent {
        val card = await("the open card") {
            val at = packs()?.indexOfFirst { it.type.toLessonType() == type && it.extras?.getBoolean("locked") == false } ?: -1
            if (at >= 0) home.binding.cardHolder.currentItem = at
            home.childFragmentManager.fragments.filterIsInstance<BaseCardPackFragment>().firstOrNull { at >= 0 && it.isResumed && it.lessonType == type }
        }
        card.binding.root.performClick()
        return await("the part's start") { shadowOf(home.requireActivity()).nextStartedActivity }
    }

    /** Starts the part of the home's card for [type] as a tap on the card starts it, once the card is open. */
    private fun startCard(type: LessonType.Normal): LessonActivity = Robolectric.buildActivity(LessonActivity::class.java, tapCard(type)).setup().get()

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
        until("the part checked on the board") { board()[WelbeVelType.CompleteLessonGrammarVocabularyPart] == true } // saved as the results show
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

        // Done shows the theme's certificate notices one by one; the last one's Continue closes the screen.
        endPage(review)!!.binding.actionButton.performClick()
        await("a certificate notice") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        waitFor { review.isFinishing.takeIf { it } ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.btn_continue)?.performClick()?.let { null } }
    }

    /** Skip on a part's last problem closes its "Not quite" popup with the problems: the end page shows alone. */
    @Test
    fun aPartsLastSkipLeavesNoPopupOverItsEndPage() {
        openHome(open = LessonType.Normal.MakeOneYourself.problemType)
        val part = startCard(LessonType.Normal.MakeOneYourself)
        skipToEnd(part)
        assertNull(part.problemPopup?.takeIf { it.isShowing })
    }

    /** A part's end page shows the time it was studied (its end saved before the end page reads it). */
    @Test
    fun aPartsEndPageShowsItsLearningTime() {
        openHome(open = LessonType.Normal.MakeOneYourself.problemType)
        val part = startCard(LessonType.Normal.MakeOneYourself)
        until("the problem") { part.isPlayingProblems && part.binding.topBoard.skipButton.isShown && part.problemVm.currentProblem() != null }
        Thread.sleep(1_100) // the learner reads the problem for a second
        val end = skipToEnd(part).requireView()
        assertEquals("00:00:01", waitFor { (shown(end, R.id.tv_learning_time) as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    /** A finished lesson's result (the study board's See result) lists the words of its problems, each with its speaker. */
    @Test
    fun aFinishedLessonsResultListsItsWords() {
        val activity = main.open()
        CardWelbeVelFragmentTest.finishRound(CardWelbeVelFragmentTest.studyBoard(activity).homeCardViewModel)
        main.controller.pause().resume()
        waitFor { allFragments(activity.supportFragmentManager).filterIsInstance<CardWelbeVelFragment>().firstOrNull { it.isResumed }
            ?.let { it.binding.completedStub.binding as? LottieCompleteBinding }?.actionButton?.takeIf { it.isShown } }.performClick()
        val words = await("the result's words") { allFragments(activity.supportFragmentManager).filterIsInstance<ReviewWordFragment>().firstOrNull { (it.view?.findViewById<RecyclerView>(R.id.word_list)?.adapter?.itemCount ?: 0) > 0 } }
        assertEquals(listOf("coffee", "walk", "window", "station"), (words.binding.wordList.adapter as ReviewWordFragment.WordAdapter).words.map { it.word })
        (words.binding.wordList.findViewHolderForAdapterPosition(1) as ReviewWordFragment.WordAdapter.WordViewHolder).binding.speakButton.performClick()
        until("the word read aloud") { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText } == "walk" }
    }

    private lateinit var launcher: ActivityController<MainActivity>

    /** A returning user on a phone that is online starts the app from the launcher; the screens start each other up to the main one. */
    private fun launch(): MainActivity {
        TestUsers.signIn()
        val app = RuntimeEnvironment.getApplication()
        val network = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        while (intent.component!!.className != MainActivity::class.java.name) {
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            intent = waitFor { shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
        }
        launcher = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return launcher.get()
    }

    /** A tap on [type]'s card: the part's screen starts over the home, which goes to the background. */
    private fun openPart(type: LessonType.Normal): Pair<Intent, ActivityController<LessonActivity>> {
        val intent = tapCard(type)
        launcher.pause().stop()
        return intent to Robolectric.buildActivity(LessonActivity::class.java, intent).setup()
    }

    /**
     * The part's screen left: by its end page's Done (the sub button) where the part ended, else Back with the quit dialog
     * confirmed. The home comes back with the part's result.
     */
    private fun leave(part: Pair<Intent, ActivityController<LessonActivity>>) {
        val activity = part.second.get()
        val done = endPage(activity)?.binding?.subButton
        if (done != null) done.performClick() else {
            activity.onBackPressedDispatcher.onBackPressed()
            await("the quit dialog") { activity.secondDialog?.takeIf { it.isShowing } }.findViewById<View>(R.id.ok)!!.performClick()
        }
        until("the part's close") { activity.isFinishing }
        launcher.restart()
        shadowOf(launcher.get()).receiveResult(part.first, shadowOf(activity).resultCode, null)
        launcher.resume()
        part.second.pause().stop().destroy()
    }

    private fun shown(root: View, id: Int): View? =
        if (root.id == id && root.isShown) root else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), id) } }

    private fun endPage(part: LessonActivity) = allFragments(part.supportFragmentManager).filterIsInstance<ReviewPartOverviewFragment>().firstOrNull { it.view?.isShown == true }

    /** Taps Skip on each problem of the part until its end page shows. */
    private fun skipToEnd(part: LessonActivity): ReviewPartOverviewFragment {
        var skipped = -1
        return waitFor {
            endPage(part).also {
                val skip = part.binding.topBoard.skipButton
                if (it == null && part.hasProblemVm && part.isPlayingProblems && skip.isShown && part.problemVm.problemIndex > skipped && part.problemVm.currentProblem() != null) {
                    skipped = part.problemVm.problemIndex
                    skip.performClick()
                }
            }
        }
    }

    /**
     * A round studied by taps from the launcher. The warm-up's pattern intro (pages need the theme the home
     * stored) and its pattern practice (P1) answered wrong; each part card in turn to its end page and back to the home,
     * the card done; a part left after its first problem opens there again; the study board's row moves the pager to its
     * card; a due interstitial shows at a part's end; Quick polish, whose end shows a non-subscriber the paywall.
     */
    @Test
    fun aRoundIsStudiedByTapsFromTheLauncher() {
        FirebaseRemoteConfig.getInstance().serverValues["show_interstitial_task_done_ad"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        val model = awaitHome(launch())
        assertEquals(1, packs()!!.count { it.type == ObveRioType.LESSON_WARM_UP })
        fun progress(type: LessonType.Normal) = packs()?.first { it.type.toLessonType() == type }?.progress

        val warmUp = openPart(LessonType.Normal.GetFamiliar)
        val intro = await("the pattern intro's pages") { allFragments(warmUp.second.get().supportFragmentManager).filterIsInstance<LessonStartFragment>().firstOrNull { it.binding.pager.adapter != null } }
        val root = warmUp.second.get().window.decorView
        val choice = waitFor { // each page's Next, or the top board's Skip on its exercises, up to the pattern practice
            (shown(root, R.id.choice1)?.findViewById<TextView>(R.id.textView)?.takeIf { it.text.isNotEmpty() }).also {
                if (it == null) (warmUp.second.get().binding.topBoard.skipButton.takeIf { b -> b.isShown } ?: listOf(R.id.next, R.id.button_next, R.id.button_go_practice).firstNotNullOfOrNull { id -> shown(intro.requireView(), id) })?.performClick()
            }
        }
        val shownSentence = waitFor { (shown(root, R.id.highlightedSentenceText) as? TextView)?.takeIf { it.width > 0 } } // laid out, as a user sees it
        // The two choices lie under the sentence as tap targets (a filled box each, at least 48 dp high).
        listOf(R.id.choice1, R.id.choice2).map { root.findViewById<View>(it) }.forEach {
            assertTrue(it.background != null && it.height >= 48 * it.resources.displayMetrics.density && (it.parent as View).top >= shownSentence.bottom)
        }
        val practice = warmUp.second.get().problemVm.currentProblem()!!
        // Two choices, the answer word and another; the sentence shows the blank, the word only once answered.
        val choices = listOf(choice, root.findViewById<TextView>(R.id.answerInput)).map { it.text.toString() }
        assertEquals(setOf(practice.answerWord()), choices.filter { it == practice.answerWord() }.toSet())
        assertEquals(2, choices.filter { it.isNotBlank() }.toSet().size)
        assertTrue(!shownSentence.text.contains(practice.answerWord()!!) && shown(root, R.id.sentenceText) == null)
        root.findViewById<View>(if (choices[0] == practice.answerWord()) R.id.choice2 else R.id.choice1).performClick()
        await("the popup") { warmUp.second.get().problemPopup?.takeIf { it.isShowing } }
        until("the word shown") { shownSentence.text.contains(practice.answerWord()!!) }
        warmUp.second.get().problemPopup!!.contentView.findViewById<View>(R.id.button_continue).performClick()
        val warmUpEnd = waitFor { endPage(warmUp.second.get()) }
        assertEquals(false, practice.correct)
        val ring = warmUpEnd.requireView().findViewById<View>(R.id.first_progress)
        assertTrue(ring.width in 1..warmUpEnd.requireView().width / 2) // the score rings keep their size
        warmUpEnd.requireView().let { page -> // the two buttons labelled on screen, the pattern card as wide as the page
            assertTrue(warmUpEnd.binding.let { listOf(it.actionButton, it.subButton) }.all { it.isShown && it.text.isNotEmpty() && it.bottom <= page.height })
            assertEquals(page.width, page.findViewById<View>(R.id.patterns).width)
        }
        leave(warmUp)
        until("the warm-up done") { progress(LessonType.Normal.GetFamiliar) == 100 }

        val grammar = openPart(LessonType.Normal.UseInSentences)
        until("outro ad") { grammar.second.get().interstitialAd != null }
        skipToEnd(grammar.second.get())
        assertTrue(Analytics.firebaseAnalytics.events.any { it.name == "visit_ad_task_done" })
        assertNull(grammar.second.get().interstitialAd) // shown and closed
        leave(grammar)
        until("grammar done") { progress(LessonType.Normal.UseInSentences) == 100 }
        assertTrue(Analytics.firebaseAnalytics.events.none { it.name.startsWith("drop") }) // the ended parts were left, not quit

        // Listening (F3, F7, I1) left after its first problem, twice: it opens at its second.
        val listening = openPart(LessonType.Normal.ListenAndComprehend)
        val first = listening.second.get()
        until("the first problem") { first.hasProblemVm && first.isPlayingProblems && first.binding.topBoard.skipButton.isShown && first.problemVm.currentProblem() != null }
        first.binding.topBoard.skipButton.performClick()
        until("the second problem") { first.problemVm.problemIndex == 1 }
        leave(listening)
        val again = openPart(LessonType.Normal.ListenAndComprehend)
        until("the part's problem") { again.second.get().let { it.hasProblemVm && it.isPlayingProblems && it.problemVm.currentProblem() != null } }
        assertEquals(1021, again.second.get().problemVm.currentProblem()!!.id)
        leave(again)
        // The study board's learning time today (minutes:seconds) counts the parts that ended: the two left ones add nothing.
        val board = { // the board is the first card; looked up afresh, as the pager may rebuild its page
            if (home.binding.cardHolder.currentItem != 0) home.binding.cardHolder.setCurrentItem(0, false)
            allFragments(home.childFragmentManager).filterIsInstance<WelbeVelListFragment>().firstOrNull { it.isResumed }
        }
        waitFor(board)
        // The count's day (ProceedingLessonRepository.getAllTimestamps) ends at today's cutoff, 23:00: after it, nothing counts until midnight.
        val counted = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) < app.util.DAILY_CUTOFF_HOUR
        until("the learning time") {
            (shown(home.requireView(), R.id.total_learning_time_value) as? TextView)?.text?.matches(Regex("\\d\\d:\\d\\d")) == true &&
                (!counted || model.practiceDurations.value!!.first > 0)
        }
        fun rows(v: View): List<View> = listOfNotNull(v.takeIf { it.tag is WelbeVelData }) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList())
        waitFor { board()?.let { rows(it.binding.welbeVelList) }?.firstOrNull { (it.tag as WelbeVelData).type == WelbeVelType.CompleteLessonListeningPart } }.performClick()
        until("the listening card") { packs()!![home.binding.cardHolder.currentItem].type == ObveRioType.LESSON_LISTENING }

        for (type in listOf(LessonType.Normal.ListenAndComprehend, LessonType.Normal.SayOutLoud, LessonType.Normal.MakeOneYourself)) {
            val part = openPart(type)
            skipToEnd(part.second.get())
            leave(part)
            until("$type done") { progress(type) == 100 }
        }

        // Quick polish asks the warm-up's pattern practice again: the choice of its word answers it.
        val review = openPart(LessonType.Normal.QuickPolish).second.get()
        until("outro ad") { review.interstitialAd != null }
        waitFor { shown(review.window.decorView, R.id.highlightedSentenceText)?.takeIf { it.width > 0 } }
        val word = (review.problemVm.problems.single() as ProblemInfo).answerWord()
        shown(review.window.decorView, if ((shown(review.window.decorView, R.id.textView) as TextView).text == word) R.id.choice1 else R.id.choice2)!!.performClick()
        await("the popup") { review.problemPopup?.takeIf { it.isShowing } }.contentView.findViewById<View>(R.id.button_continue).performClick()
        await("the paywall") { review.supportFragmentManager.findFragmentByTag(PaywallFragment::class.java.simpleName)?.takeIf { it.isResumed } }
        assertEquals(true, review.problemVm.problems.single().let { it as ProblemInfo }.correct)
        assertTrue(Analytics.firebaseAnalytics.events.any { it.name == "visit_lesson_part_paywall" })
    }

    /** A revisit, started as the pattern detail's sample sentences start it: its end sends the answers it was given. */
    @Test
    fun aRevisitsEndSendsItsAnswers() {
        TestUsers.signIn() // lesson 1 is in today's round, so the stand-in serves its revisit
        val activity = Robolectric.buildActivity(LessonActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LessonActivity::class.java)
            .putExtra("lesson_type", LessonType.Revisit.RevisitAll).putExtra("revisit_lesson_id", 1)).setup().get()
        val pages = { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager }
        for (i in 1..9) { // P1 (the pattern practice), A1, C3, E1, E5, F3, F7, I1, G3: C3 answered right, the others skipped
            until("problem $i") { activity.isPlayingProblems && activity.problemVm.problemIndex == i - 1 && activity.problemVm.currentProblem() != null }
            val problem = activity.problemVm.currentProblem()!!
            if (problem.id == 1005) submit(activity, problem.answerWord() ?: problem.answerSentence()!!) else activity.problemVm.skipProblem()
        }
        val result = await("the revisit's result") { allFragments(pages()).firstOrNull { it is LessonResultFragment }?.arguments?.getParcelable<LearningResult>("learning_result") }
        assertEquals(100 / 8, result.score) // the stand-in scores the lesson problems' correct_list (1 of 8)
    }
}
