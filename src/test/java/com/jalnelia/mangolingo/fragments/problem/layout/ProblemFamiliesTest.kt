/*
 * Robolectric tests that launch LessonActivity with a lesson type and id, plus optional extras
 * holding problems fetched from the lesson or level-test APIs, and answer one problem family per
 * test on its screen. Each screen sits in the NavHostFragment inside the ProblemContainerFragment,
 * which also holds the bottom main button. Speaking screens are fed through Robolectric's
 * ShadowSpeechRecognizer after hearing() grants the microphone and registers a recognition
 * service. Scramble, spelling and dictation screens are answered by tapping or typing into their
 * child views. Grades are read from the current problem's correct field, which changes in place,
 * and popups through activity.problemPopup. start sets AppFlags.firstFlag, and reset clears it
 * after every test.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.config.AppFlags
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.rest.LessonApi
import com.jalnelia.mangolingo.rest.LevelTestApi
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.view.IFramePlayerView
import app.di.AppComponent
import kotlinx.coroutines.runBlocking
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.fragments.problem.common.ProblemContainerFragment
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import android.speech.RecognizerIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import testing.TestUsers
import testing.until
import kotlinx.coroutines.runBlocking
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo

/** The speaking, scramble and spelling/dictation problems of a lesson part, answered on their screens. */
@RunWith(RobolectricTestRunner::class)
class ProblemFamiliesTest {

    /**
     * start sets the process-wide flag to true, and clearing it after each test keeps that value
     * from carrying into the next test.
     */
    @After
    fun reset() {
        AppFlags.firstFlag = false
    }

    /**
     * Holds the launched activity and its problem container. screen() looks the destination up
     * again on every call, so it reflects any navigation since the last call.
     */
    private class Run(val activity: LessonActivity, val container: ProblemContainerFragment) {
        /**
         * Returns null until the nav host's first child fragment has a view, which lets until
         * loops wait on it.
         */
        fun screen(): Fragment? = (container.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
            ?.childFragmentManager?.fragments?.firstOrNull()?.takeIf { it.view != null }
        /**
         * The bottom button layout the tests click to speak, dictate, or open the result popup
         * once a problem is graded.
         */
        fun mainButton() = container.requireView().findViewById<View>(R.id.buttonMainLayout)
    }

    /**
     * Signs in a fresh user and subscribes them when asked. It builds the intent from lesson_type
     * and lesson_id, and passes the user to extras so a test can fetch problems for that user and
     * attach them.
     */
    private fun start(type: LessonType, lessonId: Int, subscribed: Boolean = false, extras: Intent.(User) -> Unit = {}): Run {
        val user = TestUsers.signIn()
        if (subscribed) TestUsers.subscribe(user) // a premium lesson
        AppFlags.firstFlag = true // the splash has run
        // setup() takes the activity through create, start and resume synchronously before the nav
        // host is searched.
        val activity = Robolectric.buildActivity(
            LessonActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LessonActivity::class.java)
                .putExtra("lesson_type", type)
                .putExtra("lesson_id", lessonId).apply { extras(user) },
        ).setup().get()
        // Held in a var because the until lambda below assigns it on every poll.
        var container: ProblemContainerFragment? = null
        until("problem container") {
            // The cast to NavHostFragment is not a safe cast, so a missing nav host throws at once
            // instead of making the loop wait.
            container = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.fragments.firstOrNull { it is ProblemContainerFragment } as? ProblemContainerFragment
            container != null
        }
        val run = Run(activity, container!!)
        until("problem screen") { run.screen() != null }
        return run
    }

    /**
     * Runs every pending main-looper task ten times, with a 20 ms real sleep between runs, so
     * results posted back from background threads get handled. Unlike until, it waits a fixed
     * amount of time.
     */
    private fun idle() = repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** The microphone is allowed and a speech recognizer service is installed. */
    private fun hearing() = RuntimeEnvironment.getApplication().also { app ->
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A service component registered with an intent filter for
        // RecognitionService.SERVICE_INTERFACE, so the package manager reports a speech
        // recognizer.
        val service = ComponentName(app, "stub.Recognizer")
        // addServiceIfNotPresent leaves a service that is already registered as it is.
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
    }

    /** Taps the [words] that spell [problem]'s answer in order (each time the first one still [free]), then waits for the grade. */
    private fun answerInOrder(words: List<TextView>, problem: ProblemInfo, free: (TextView) -> Boolean) {
        val plain = { w: CharSequence -> w.toString().replace(Regex("\\W"), "") }
        // Splits the answer on single spaces and taps one tile per word in order. The !! requires
        // the problem to carry an answer sentence.
        for (w in problem.answerSentence()!!.split(" ")) {
            // With repeated words, the first matching tile that is still free is taken, so each
            // repeat uses a different tile. When no tile matches, nothing is clicked and the grade
            // comes out wrong or never comes.
            words.firstOrNull { plain(it.text) == plain(w) && free(it) }?.performClick()
            // Idling after every tap lets the screen move or dim the tile before the next search
            // checks free.
            idle()
        }
        until("grade") { problem.correct != null }
    }

    @Test
    fun aSpokenSentenceIsScoredAndANoMatchLetsTheLearnerSpeakAgain() {
        val app = hearing()
        // The word list the app loads at its start (not shipped here) holds E1's word.
        val words = ((app as CardyApplication).generatedComponent() as AppComponent).simpleWordRepository.get()
        // Stores a word entry for "walk", so the word-speak screen has something to show; the
        // pronunciation it holds comes back in brackets on screen.
        runBlocking { words.insertWords(SimpleWord("walk", 2, "wɔːk", "walk", "", "", "", "", "", "", "산책", "verb", "To move on foot.")) }
        val run = start(LessonType.Normal.SayOutLoud, 1) // E1 (word speak), then E5
        // The problem is captured before answering; its correct field is later filled in on this
        // same object.
        val problem = run.activity.problemVm.currentProblem()!!
        val word = (run.screen() as WordSpeakFragment).binding
        until("the word to say") { word.tvKoTopic.text.toString() == "walk" }
        assertEquals("[wɔːk]", word.tvEnPronounce.text.toString())
        val label = run.container.requireView().findViewById<TextView>(R.id.buttonMain)
        // The label switching to the speak string shows that the screen is ready to listen.
        until("speak button") { label.text == app.getString(R.string.speak) }

        run.mainButton().performClick()
        // The recognizer may be created after the click returns, so the test waits for it.
        until("recognizer") { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        val first = ShadowSpeechRecognizer.getLatestSpeechRecognizer()!!
        assertEquals("en-US", shadowOf(first).lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // A no-match error shows the speaking-result toast and leaves correct null, so the learner
        // can try again.
        shadowOf(first).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        idle()
        assertEquals(app.getString(R.string.toast_speaking_result_d), ShadowToast.getTextOfLatestToast())
        assertNull(problem.correct)

        run.mainButton().performClick()
        // The identity check requires a new recognizer for the second attempt, not the one that
        // failed.
        until("a new recognizer") { ShadowSpeechRecognizer.getLatestSpeechRecognizer() !== first }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("walk"))
        })
        until("grade") { problem.correct != null }
        assertEquals(true, problem.correct)
        // A recognized "walk" for the word "walk" is graded right, with a score of 60 or more.
        assertTrue(problem.score >= 60)

        // E5 (video speak): the clip overlay shows over the clip's place and plays the clip; the bottom Speak waits for its end
        // (a clip that can't play is read out instead); then it listens and grades.
        run.mainButton().performClick()
        // After a grade the main button opens the result popup, whose Continue moves on to E5.
        until("popup") { run.activity.problemPopup?.isShowing == true }
        run.activity.problemPopup!!.contentView.findViewById<View>(R.id.button_continue).performClick()
        // Waits for both the screen type and the speak label, since the fragment appears before
        // its button is ready.
        until("video speak") { run.screen() is VideoSpeakWithMicFragment && label.text == app.getString(R.string.speak) }
        val e5 = run.activity.problemVm.currentProblem()!!
        // The current recognizer is remembered so that a new one can be told apart from it below.
        val heard = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        until("clip overlay") { run.activity.playerOverlay?.isShowing == true }
        // The main button stays at half alpha while the clip overlay plays.
        assertEquals(0.5f, run.mainButton().alpha)
        run.activity.playerOverlay!!.binding.player.playerCallback!!.onError(5) // the page can't play the clip
        // After the player error, the text-to-speech shadow must have spoken the lesson player's
        // sentence.
        until("caption read") { shadowOf(run.activity.textToSpeech).lastSpokenText == run.activity.lessonPlayerViewModel.sentence }
        // The main button comes back to full alpha once the read-out is done, and only then is it
        // clicked.
        until("speak live") { run.mainButton().alpha == 1f }
        run.mainButton().performClick()
        until("its recognizer") { ShadowSpeechRecognizer.getLatestSpeechRecognizer() !== heard }
        // Words unrelated to the sentence are graded wrong.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("banana split forever"))
        })
        until("grade") { e5.correct != null }
        assertEquals(false, e5.correct)
        // On a wrong grade the main button also opens the result popup.
        run.mainButton().performClick()
        until("its popup") { run.activity.problemPopup?.isShowing == true } // the wrong popup keeps its layout's title
        assertEquals(app.getString(R.string.popup_bar_wrong), run.activity.problemPopup!!.contentView.findViewById<TextView>(R.id.title).text.toString())
    }

    /** A topic lesson's video speak screen starts listening (its LISTENING state) and asks the recognizer for English. */
    @Test
    fun theVideoSpeakScreenListensForEnglish() {
        hearing()
        val run = start(LessonType.Normal.SayOutLoud, 1)
        // Added with a tag and no container, so the screen stands outside the nav host; commitNow
        // attaches it before the state is fed in.
        val screen = VideoSpeakFragment()
        run.activity.supportFragmentManager.beginTransaction().add(screen, "video speak").commitNow()
        // Remembered so that the wait below only accepts a recognizer created after LISTENING
        // arrives.
        val before = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        // Feeds LISTENING to the screen directly, as its observed state would, through
        // app.injection.ViewModelCaseObserver.
        app.injection.ViewModelCaseObserver(screen, 5).onChanged(app.model.SpeechState.LISTENING)
        until("recognizer") { ShadowSpeechRecognizer.getLatestSpeechRecognizer().let { it != null && it !== before } }
        assertEquals("en-US", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
    }

    @Test
    fun aPlacementTestListenAndSpeakShowsWhatToSayAndGradesWhatIsHeard() {
        hearing()
        // Fetches a level test for the signed-in user and keeps its first J2 problem, which throws
        // if none is served. Wrapping it alone in LevelTestInfo makes the test run just that
        // problem.
        val run = start(LessonType.LevelTest, 0, subscribed = true) { user ->
            val p = runBlocking { LevelTestApi.start(user, "silver") }.problems!!.first { it.type == "J2" }
            putExtra("level_test_info", LevelTestInfo("silver", listOf(p)) as Parcelable)
        }
        val screen = run.screen() as SentenceListenAndSpeakFragment
        val problem = run.activity.problemVm.currentProblem()!!
        // The screen shows the problem's translated sentence before anything is heard.
        assertEquals(problem.translatedSentence(), screen.binding.answer.text.toString()) // the heard sentence, in the learner's words
        run.mainButton().performClick()
        until("recognizer") { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        // The recognized sentence is graded right for this problem.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("I used to live in Busan"))
        })
        until("grade") { problem.correct != null }
        assertEquals(true, problem.correct)
    }

    @Test
    fun aProblemsClipMovesItsProgressAndEndsOnAReplay() {
        hearing()
        val run = start(LessonType.Normal.SayOutLoud, 1) // E1, then E5 with its clip
        // The skip button passes E1, and E5's clip opens the player overlay.
        run.activity.binding.topBoard.skipButton.performClick()
        until("the clip overlay") { run.activity.playerOverlay?.isShowing == true }
        val overlay = run.activity.playerOverlay!!.binding
        // Fetches the object registered under "AndroidPlayer" on the overlay's web view; the test
        // calls its methods as the page would.
        val page = shadowOf(overlay.player).getJavascriptInterface("AndroidPlayer") as IFramePlayerView.Bridge
        // onReady leads the view to load the clip, and the URL checked next shows the call it
        // makes.
        page.onReady()
        idle()
        // The loadVideo call carries the caption's start of 0 and its end of 2500.
        assertEquals("javascript:loadVideo('vid0001', 0, 2500)", shadowOf(overlay.player).lastLoadedUrl) // its caption, in ms
        page.onStateChange("1")
        page.onCurrentTime("250")
        page.onCurrentTime("1000")
        // Reported times of 250 and then 1000 move the progress bar to 1000, so the progress value
        // follows the reported time.
        until("progress") { overlay.progress.progress == 1000 }
        assertEquals(View.INVISIBLE, overlay.replayContainer.visibility)
        // 2600 is past the caption's end of 2500, which brings up the replay view.
        page.onCurrentTime("2600") // past its caption's end
        until("the replay") { overlay.replayContainer.visibility == View.VISIBLE }
        overlay.replayContainer.performClick()
        idle()
        // A replay resets the progress to 0 and loads the player page again.
        assertEquals(0, overlay.progress.progress)
        assertEquals(IFramePlayerView.PAGE_URL, shadowOf(overlay.player).lastLoadedUrl) // played again from its start
    }

    @Test
    fun wordsPutInOrderAreRightAndAPlacedWordGoesBack() {
        // Lesson 3 of this type opens on a G3 single-trial scramble.
        val run = start(LessonType.Normal.MakeOneYourself, 3) // G3
        val screen = run.screen() as WordScrambleSingleTrialsFragment
        val box = screen.binding.wordBox
        val sentence = screen.binding.sentence
        until("word box") { box.childCount > 0 }
        val words = (0 until box.childCount).map { box.getChildAt(it) as TextView }
        val problem = run.activity.problemVm.currentProblem()!!

        // Tapping a tile writes its text into sentence slot 0 and hides the tile; tapping the slot
        // hands the word back and shows the tile again.
        words[0].performClick()
        idle()
        assertEquals(words[0].text, (sentence.getChildAt(0) as TextView).text)
        assertEquals(View.GONE, words[0].visibility)
        sentence.getChildAt(0).performClick()
        idle()
        assertEquals(View.VISIBLE, words[0].visibility)
        assertTrue((sentence.getChildAt(0) as TextView).text.isBlank())

        // For this screen a tile is free while it is visible.
        answerInOrder(words, problem) { it.visibility == View.VISIBLE }
        assertEquals(true, problem.correct)
    }

    /**
     * G3 of the writing part put in a wrong order shows the right words; its popup's Retry asks it afresh.
     * On a 360×640 screen the words and their slots lie on it above the bottom board; the slots asked again look as at first.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aWrongWordOrderShowsTheRightWordsAndRetryAsksAgain() {
        // A 360×640 mdpi screen with native graphics, so that real layout positions can be
        // checked.
        val run = start(LessonType.Normal.MakeOneYourself, 1) // G3 (1030)
        val screen = run.screen() as WordScrambleSingleTrialsFragment
        val box = screen.binding.wordBox
        until("word box") { box.childCount > 0 }
        val words = (0 until box.childCount).map { box.getChildAt(it) as TextView }
        val problem = run.activity.problemVm.currentProblem()!!
        // Reads the slot texts fresh on every call, so each check sees the current state.
        fun sentence() = (0 until screen.binding.sentence.childCount).map { (screen.binding.sentence.getChildAt(it) as TextView).text.toString() }
        idle()
        // Compared as a pair: there are as many slots as tiles, and every slot is blank.
        assertEquals(words.size to true, sentence().size to sentence().all { it.isBlank() }) // Every word a blank slot, none given
        // The y coordinate in the window of the bottom board's top edge, which every tile and slot
        // must stay above.
        val board = IntArray(2).also { run.container.requireView().findViewById<View>(R.id.problem_bottom_board).getLocationInWindow(it) }[1]
        (words + (0 until screen.binding.sentence.childCount).map { screen.binding.sentence.getChildAt(it) }).forEach {
            val at = IntArray(2).also { a -> it.getLocationInWindow(a) }
            // Each view must have a height, its bottom edge must lie at or above the board, and
            // its right edge must lie within the screen's width; the message names the view's text
            // and position.
            assertTrue("${(it as TextView).text} at ${at[0]},${at[1]}", it.height > 0 && at[1] + it.height <= board && at[0] + it.width <= screen.requireView().width)
        }
        // Slot 0's background tint, or null when no tint is set, recorded for comparison after the
        // retry.
        val blank = { (screen.binding.sentence.getChildAt(0) as TextView).backgroundTintList?.defaultColor }
        val firstBlank = blank()

        // Tapping the tiles from last to first places the words in a wrong order.
        words.reversed().forEach { it.performClick(); idle() }
        until("grade") { problem.correct != null }
        idle()
        assertEquals(false, problem.correct)
        // Once graded wrong, the slots show the answer's words in the right order.
        assertEquals(problem.answerSentence()!!.split(" "), sentence())
        run.mainButton().performClick()
        until("popup") { run.activity.problemPopup?.isShowing == true }
        // Retry in the popup asks the same problem afresh, clearing its grade and all the slots.
        run.activity.problemPopup!!.contentView.findViewById<View>(R.id.button_retry).performClick()
        until("asked again") { problem.correct == null && sentence().all { it.isBlank() } && words.all { it.visibility == View.VISIBLE } }
        // The first slot's tint after the retry matches the tint it had at the start.
        assertEquals(firstBlank, blank())

        // The first word placed, taken back and placed again reads as the other placed words do.
        words.first { it.text.toString() == "How" }.performClick(); idle()
        // Takes "How" back from slot 0, so answerInOrder places it again.
        screen.binding.sentence.getChildAt(0).performClick(); idle()
        answerInOrder(words, problem) { it.visibility == View.VISIBLE }
        assertEquals(true, problem.correct)
        assertTrue(words.none { it.visibility == View.VISIBLE })
        val slots = (0 until screen.binding.sentence.childCount).map { screen.binding.sentence.getChildAt(it) as TextView }
        // Slot 0, placed twice, must match slot 1 in text color and tint.
        assertEquals(slots[1].currentTextColor to slots[1].backgroundTintList?.defaultColor, slots[0].currentTextColor to slots[0].backgroundTintList?.defaultColor)
    }

    @Test
    fun videoWordsPutInOrderAreRightAndAPlacedWordGoesBack() {
        // Lesson 1 of this type opens on an F3 multiple-trial scramble.
        val run = start(LessonType.Normal.ListenAndComprehend, 1) // F3 (multiple trials), F7, then I1
        val screen = run.screen() as VideoScrambleMultipleTrialsFragment
        val box = screen.binding.wordBox
        val sentence = screen.binding.sentence
        until("word box") { box.childCount > 0 }
        val words = (0 until box.childCount).map { box.getChildAt(it) as TextView }
        val problem = run.activity.problemVm.currentProblem()!!
        assertEquals(words.size to true, sentence.childCount to (0 until sentence.childCount).all { (sentence.getChildAt(it) as TextView).text.isBlank() })

        words[0].performClick()
        idle()
        assertEquals(words[0].text, (sentence.getChildAt(0) as TextView).text)
        // This screen dims a used tile to alpha 0.1 rather than hiding it, so free here means an
        // alpha of 1.
        assertEquals(0.1f, words[0].alpha)
        sentence.getChildAt(0).performClick()
        idle()
        assertEquals(1f, words[0].alpha)
        // A word taken back brings its tile back to full alpha and makes it clickable.
        assertTrue(words[0].isClickable)
        assertTrue((sentence.getChildAt(0) as TextView).text.isBlank())
        // The header's hint puts the sentence's first word in.
        (screen.childFragmentManager.findFragmentById(R.id.problem_base) as ProblemBaseFragment).binding.hintButton.let { until("hint offered") { it.isShown && it.isEnabled }; it.performClick() }
        until("hint") { (sentence.getChildAt(0) as TextView).text.isNotBlank() }
        // The hinted slot's text is trimmed before it is compared with the answer's first word.
        assertEquals(problem.answerSentence()!!.split(" ")[0], (sentence.getChildAt(0) as TextView).text.toString().trim())

        answerInOrder(words, problem) { it.alpha == 1f }
        assertEquals(true, problem.correct)
        run.mainButton().performClick()
        until("popup") { run.activity.problemPopup?.isShowing == true }
        run.activity.problemPopup!!.contentView.findViewById<View>(R.id.button_continue).performClick()
        // Continue in the popup advances once the current problem's id changes.
        until("next problem") { run.activity.problemVm.currentProblem()?.id != problem.id }

        // F7, answered in the wrong order: the sentence shows the right words.
        until("next screen") { (run.screen() as? VideoScrambleMultipleTrialsFragment)?.binding?.wordBox?.childCount ?: 0 > 0 && run.screen() !== screen }
        val next = run.screen() as VideoScrambleMultipleTrialsFragment
        val wrong = run.activity.problemVm.currentProblem()!!
        val box2 = next.binding.wordBox
        (box2.childCount - 1 downTo 0).forEach { box2.getChildAt(it).performClick(); idle() }
        until("grade") { wrong.correct != null }
        idle()
        val sentence2 = next.binding.sentence
        assertEquals(false, wrong.correct)
        // A wrong grade fills the slots with the answer's words, as on the single-trial screen.
        assertEquals(wrong.answerSentence()!!.split(" "), (0 until sentence2.childCount).map { (sentence2.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun aBookmarkedVideoScrambleIsAnsweredInOneTrial() {
        // Fetches lesson 1 in English and keeps its first F3 problem, which is wrapped as a
        // BookmarkProblem so the activity runs it as a bookmark review.
        val run = start(LessonType.Bookmark, 0) { user ->
            val p = runBlocking { LessonApi.start(user, 1, "en") }.first.problems!!.first { it.type == "F3" }
            putExtra("bookmark_problem", BookmarkProblem(1, null, p.id, p.type, p.problemData, p.answerData) as Parcelable)
        }
        val single = run.screen() as VideoScrambleSingleTrialFragment
        // The single-trial screen hosts its scramble in a ScrambleFixedLayoutFragment under
        // scrambleLayout.
        val screen = single.childFragmentManager.findFragmentById(R.id.scrambleLayout) as ScrambleFixedLayoutFragment
        val box = screen.binding.wordBox
        until("word box") { box.childCount > 0 }
        val words = (0 until box.childCount).map { box.getChildAt(it) as TextView }
        val problem = run.activity.problemVm.currentProblem()!!

        // On this layout a placed tile is disabled, so free means enabled.
        answerInOrder(words, problem) { it.isEnabled }
        assertEquals(true, problem.correct)
        val sentence = screen.binding.sentence // the picked words stand in the sentence
        // The slot texts joined with single spaces must equal the answer sentence.
        assertEquals(problem.answerSentence(), (0 until sentence.childCount).joinToString(" ") { (sentence.getChildAt(it) as TextView).text })
        // Its popup's Continue ends the exercise: back to the bookmarks.
        run.mainButton().performClick()
        until("popup") { run.activity.problemPopup?.isShowing == true }
        run.activity.problemPopup!!.contentView.findViewById<View>(R.id.button_continue).performClick()
        // Continue on the last bookmark problem finishes the activity.
        until("the exercise's end") { run.activity.isFinishing }
    }

    @Test
    fun aPlacementTestVideoScrambleIsPutInOrderOnItsQuestionScreen() {
        val run = start(LessonType.LevelTest, 0) { user ->
            val p = runBlocking { LessonApi.start(user, 1, "en") }.first.problems!!.first { it.type == "F3" }
            putExtra("level_test_info", LevelTestInfo("silver", listOf(p)) as Parcelable)
        }
        val question = run.screen() as VideoScrambleQuestionFragment
        // In a placement test the question screen hosts a ScrambleFlexibleLayoutFragment instead.
        val screen = question.childFragmentManager.findFragmentById(R.id.scrambleLayout) as ScrambleFlexibleLayoutFragment
        val box = screen.binding.wordBox
        until("word box") { box.childCount > 0 }
        val words = (0 until box.childCount).map { box.getChildAt(it) as TextView }
        val problem = run.activity.problemVm.currentProblem()!!
        answerInOrder(words, problem) { it.visibility == View.VISIBLE }
        assertEquals(true, problem.correct)
        val sentence = screen.binding.sentence
        assertEquals(problem.answerSentence(), (0 until sentence.childCount).joinToString(" ") { (sentence.getChildAt(it) as TextView).text })
    }

    /** A placement-test video scramble without a clip hides the player controls when it starts. */
    @Test
    fun aPlacementTestVideoScrambleWithoutAClipHidesThePlayerControls() {
        val run = start(LessonType.LevelTest, 0) { user ->
            val p = runBlocking { LessonApi.start(user, 1, "en") }.first.problems!!.first { it.type == "F3" }
            // A bare ProblemInfo built from the served problem's id, type and data is the case
            // without a clip that this test covers.
            putExtra("level_test_info", LevelTestInfo("silver", listOf(ProblemInfo(p.id, p.type, p.problemData, p.answerData))) as Parcelable)
        }
        val question = run.screen() as VideoScrambleQuestionFragment
        // The controls hide once the screen starts, so the test polls rather than checking at
        // once.
        until("no player controls") { question.binding.controller.visibility == View.GONE }
    }

    @Test
    fun aPlacementTestMeaningIsGradedByTheWordItsRowShows() {
        val run = start(LessonType.LevelTest, 0) { user ->
            val p = runBlocking { LessonApi.start(user, 2, "en") }.first.problems!!.first { it.type == "B1" }
            putExtra("level_test_info", LevelTestInfo("silver", listOf(p)) as Parcelable)
        }
        val problem = run.activity.problemVm.currentProblem()!!
        // Takes the first child fragment whose view holds a choice box.
        val box = run.screen()!!.childFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<ViewGroup>(R.id.choiceBox) }
        // Each choice row is a group whose first child is the TextView that shows the word.
        val rows = (0 until box.childCount).map { (box.getChildAt(it) as ViewGroup).getChildAt(0) as TextView }
        until("choices") { rows.all { it.text.isNotEmpty() } }
        // The row at the answer's place in the served list: the rows show the list shuffled.
        val row = rows[problem.wordList()!!.indexOfFirst { it.asString.trim('"').equals(problem.answerWord(), true) }]
        (row.parent as View).performClick()
        until("grade") { problem.correct != null }
        // The expected grade comes from the tapped row's text: true when the row shows the answer
        // word, false otherwise.
        assertEquals(row.text.toString().equals(problem.answerWord(), true), problem.correct)
    }

    @Test
    fun anExactDictationIsRightAndATypoWrong() {
        val run = start(LessonType.Normal.ListenAndComprehend, 1) // F3, F7, then I1 (dictation)
        // Two skips pass F3 and F7, each waiting for the problem id to change, to reach I1.
        repeat(2) {
            val before = run.activity.problemVm.currentProblem()!!.id
            run.activity.binding.topBoard.skipButton.performClick()
            until("next problem") { run.activity.problemVm.currentProblem()?.id != before }
        }
        until("dictation") { run.screen() is DictationFragment }
        val screen = run.screen() as DictationFragment
        val problem = run.activity.problemVm.currentProblem()!!
        val row = screen.binding.userAnswer
        until("answer boxes") { row.childCount > 0 }
        until("clip overlay") { run.activity.playerOverlay?.isShowing == true }
        // A player error makes the screen read the clip out instead, after which the dictate
        // button becomes live.
        run.activity.playerOverlay!!.binding.player.playerCallback!!.onError(5) // the clip is read out in its place
        val label = run.container.requireView().findViewById<TextView>(R.id.buttonMain)
        // Waits for the dictate label at full alpha, since the button is dimmed while the clip
        // plays or is read out.
        until("dictate button") { label.text == RuntimeEnvironment.getApplication().getString(R.string.dictate) && run.mainButton().alpha == 1f }
        run.mainButton().performClick()
        until("answer boxes shown") { row.visibility == View.VISIBLE }

        // Each answer row child is a group whose second child is the EditText for one word.
        val boxes = (0 until row.childCount).map { (row.getChildAt(it) as ViewGroup).getChildAt(1) as EditText }
        // Typing grades as the text changes: once every word is typed, the problem is right
        // without any submit.
        problem.answerSentence()!!.split(" ").forEachIndexed { i, word -> boxes[i].setText(word); idle() }
        assertEquals(true, problem.correct)
        // Changing the first box grades the answer again, this time as wrong.
        boxes[0].setText("Im")
        idle()
        assertEquals(false, problem.correct)
    }

    @Test
    fun lettersTappedInOrderSpellTheWordAndAHintFillsALetter() {
        // Lesson 4 of this type is premium, hence the subscription; H1 comes third.
        val run = start(LessonType.Normal.ListenAndComprehend, 4, subscribed = true) // F2, F6, then H1 (spelling bee)
        repeat(2) {
            val before = run.activity.problemVm.currentProblem()!!.id
            run.activity.binding.topBoard.skipButton.performClick()
            until("next problem") { run.activity.problemVm.currentProblem()?.id != before }
        }
        until("spelling bee") { run.screen() is SpellingBeeListeningFragment }
        val screen = run.screen() as SpellingBeeListeningFragment
        val letters = (screen.childFragmentManager.findFragmentById(R.id.spellingBeeSource) as SpellingBeeSourceFragment).binding.sourceLetterLayout
        val slots = (screen.childFragmentManager.findFragmentById(R.id.spellingBeeDestination) as SpellingBeeDestinationFragment).binding.destinationLetterLayout
        // Reads the text of child i of a letter row.
        val text = { row: ViewGroup, i: Int -> (row.getChildAt(i) as TextView).text.toString() }
        val problem = run.activity.problemVm.currentProblem()!!
        val word = problem.answerWord()!!
        // Waits until letters are dealt and the slot just past the word's length is invisible, so
        // the extra slots are hidden.
        until("letters dealt") { text(letters, 0).isNotEmpty() && slots.getChildAt(word.length).visibility == View.INVISIBLE }

        // The screen's header offers the hint; a tap puts the first letter in.
        val hint = (screen.childFragmentManager.findFragmentById(R.id.problem_base) as ProblemBaseFragment).binding.hintButton
        until("hint offered") { hint.isShown && hint.isEnabled }
        hint.performClick()
        idle()
        // The hint fills slot 0 with the word's first letter.
        assertEquals(word.take(1), text(slots, 0))
        // Fills only the slots still empty, each time taking the first full-alpha letter that
        // matches, and checks that the used letter fades to alpha 0.
        for (slot in word.indices.filter { text(slots, it).isEmpty() }) {
            val i = (0 until letters.childCount).first { letters.getChildAt(it).alpha == 1f && text(letters, it) == word[slot].toString() }
            letters.getChildAt(i).performClick()
            idle()
            assertEquals(0f, letters.getChildAt(i).alpha)
        }
        // The slots read in order must spell the whole word.
        assertEquals(word, word.indices.joinToString("") { text(slots, it) })
        assertEquals(true, problem.correct)
    }

    @Test
    fun theSkipSpeakPopupAsksFirstAndItsChoiceSkipsTheProblem() {
        val app = hearing()
        val run = start(LessonType.Normal.SayOutLoud, 1) // E1 (word speak), then E5
        val vm = run.activity.problemVm
        // E5 without its pattern clip (as a list entry the server sent bare): the read-and-speak screen asks it.
        vm.problems[1] = vm.problems[1].let { SimpleProblemInfo(it.id, it.type, it.problemData, it.answerData, it.difficulty, it.part) }
        run.activity.binding.topBoard.skipButton.performClick()
        until("read and speak") { run.screen() is SentenceReadAndSpeakFragment }
        val screen = run.screen() as SentenceReadAndSpeakFragment
        val problem = run.activity.problemVm.currentProblem()!!
        val label = run.container.requireView().findViewById<TextView>(R.id.buttonMain)
        until("speak button") { label.text == app.getString(R.string.speak) }
        run.mainButton().performClick()
        until("recognizer") { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        // A speech timeout brings up the skip-speaking button.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
        until("skip button") { screen.binding.skipSpeakProblem.isShown }

        screen.binding.skipSpeakProblem.performClick()
        // The popup is the app's latest PopupWindow; Cancel closes it and leaves the same problem
        // current.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.cancel).performClick()
        assertTrue(!popup.isShowing && run.activity.problemVm.currentProblem() === problem)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the skip button's debounce
        screen.binding.skipSpeakProblem.performClick()
        val again = shadowOf(app).latestPopupWindow
        // The second tap opens a new popup instance.
        assertTrue(again !== popup && again.isShowing)
        again.contentView.findViewById<View>(R.id.go_result).performClick()
        // The live data holds a result whose pair's first element is the current problem; the wait
        // ends once that is no longer the skipped one.
        until("skipped") { run.activity.problemVm.currentProblemLiveData.value?.getOrNull()?.first !== problem }
        assertTrue(!again.isShowing)
        // A skipped problem stays ungraded.
        assertNull(problem.correct)
    }
}
