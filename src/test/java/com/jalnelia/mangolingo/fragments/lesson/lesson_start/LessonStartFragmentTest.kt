package com.jalnelia.mangolingo.fragments.lesson.lesson_start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.commitNow
import androidx.navigation.fragment.NavHostFragment
import app.config.AppFlags
import app.di.AppComponent
import app.lesson.patternintro.PatternInfoDialogFragment
import app.lesson.patternintro.PatternIntroSpeakingFragment
import app.lesson.patternintro.PatternIntroSpellingFragment
import app.lesson.patternintro.PatternIntroStartFragment
import app.lesson.patternintro.PatternIntroUnscrambleFragment
import app.problem2.ProblemState
import app.lesson.speaking.PatternPage
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.lesson.SelectedPatternExampleInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestUsers
import java.time.Duration

/** The pattern intro of a lesson's first part (GetFamiliar), from the server's lesson 1 (pattern 101). */
@RunWith(RobolectricTestRunner::class)
class LessonStartFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val graph get() = (app as CardyApplication).generatedComponent() as AppComponent

    private fun <T> await(read: () -> T?): T? {
        repeat(200) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); read()?.let { return it }; Thread.sleep(20) }
        return null
    }

    /** A signed-in user whose home has loaded the themes starts the part as its home card does. */
    /** Turns the intro's pages with Next, one by one, up to [page]; its index. */
    private fun goTo(intro: LessonStartFragment, page: PatternPage): Int {
        val index = intro.introViewModel.pages!!.indexOf(page)
        repeat(index) { intro.introViewModel.goNext(); await { intro.binding.pager.currentItem.takeIf { c -> c == it + 1 } } }
        return index
    }

    /** The speaking page, its mic tapped with the microphone allowed and a recognition service installed, and the recognizer it started. */
    private fun listenOnTheSpeakingPage(): Pair<PatternIntroSpeakingFragment, android.speech.SpeechRecognizer> {
        val intro = startIntro()
        val index = goTo(intro, PatternPage.SPEAKING)
        val page = await { intro.childFragmentManager.findFragmentByTag("f$index") as PatternIntroSpeakingFragment? }!!
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val service = android.content.ComponentName(app, "stub.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, android.content.IntentFilter(android.speech.RecognitionService.SERVICE_INTERFACE))
        await { page.view?.findViewById<View>(R.id.mic_button)?.takeIf { it.hasOnClickListeners() } }!!.performClick()
        val recognizer = await { org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer() }!!
        return page to recognizer
    }

    private fun startIntro(): LessonStartFragment {
        TestUsers.signIn()
        AppFlags.firstFlag = true
        runBlocking { graph.themeRepository.get().fetchThemeInfo().getOrThrow() }
        val activity = Robolectric.buildActivity(
            LessonActivity::class.java,
            Intent(app, LessonActivity::class.java).putExtra("lesson_type", LessonType.Normal.GetFamiliar).putExtra("lesson_id", 1),
        ).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val intro = await { host.childFragmentManager.fragments.firstOrNull { it is LessonStartFragment } as LessonStartFragment? }!!
        assertTrue(await { intro.binding.pager.adapter?.itemCount?.takeIf { it > 1 } } != null)
        return intro
    }

    /** Screen lesson_intro, the dialogue page first; its Next turns to the next page. The toolbar's X asks to quit, as Back does. */
    @Test
    fun theFirstPartOpensThePatternIntroAndNextTurnsThePage() {
        val intro = startIntro()
        assertTrue(FirebaseAnalytics.getInstance(app).events.any { it.name == "screen_view" && it.params.getString("screen_name") == "lesson_intro" })
        val activity = intro.requireActivity() as LessonActivity
        val toolbar = activity.binding.topBoard.root as androidx.appcompat.widget.Toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue(await { activity.secondDialog?.takeIf { it.isShowing } } != null)
        activity.secondDialog!!.findViewById<View>(R.id.cancel)!!.performClick()

        val dialogue = await { intro.childFragmentManager.findFragmentByTag("f0") as PatternIntroStartFragment? }!!
        // The START page's guide and Next are labelled, its lines lie under the pattern bar, the toggles beside them read no ON/OFF.
        val page = await { dialogue.view?.takeIf { it.findViewById<View>(R.id.pattern_tooltip_bar).height > 0 } }!!
        assertEquals(listOf(app.getString(R.string.listen_this_conversation), app.getString(R.string.next), "", ""),
            listOf(R.id.dialog_guide, R.id.next, R.id.dialog1_control_button, R.id.dialog2_control_button).map { page.findViewById<android.widget.TextView>(it).text.toString() })
        val (bar, guide) = listOf(R.id.pattern_tooltip_bar, R.id.dialog_guide).map { IntArray(2).also { at -> page.findViewById<View>(it).getLocationInWindow(at) }[1] }
        assertTrue(guide >= bar + page.findViewById<View>(R.id.pattern_tooltip_bar).height)
        // The top bar shows the pattern's title and Skip beside the progress header, whose five steps each show.
        assertTrue(listOf(R.id.title_without_background, R.id.skip).map { toolbar.findViewById<android.widget.TextView>(it) }.all { it.text.isNotEmpty() && it.width > 0 && it.right <= toolbar.width })
        val steps = listOf(R.id.v_progress_1_container, R.id.v_progress_2_container, R.id.v_progress_3_container, R.id.v_progress_4_container, R.id.v_progress_5_container)
        assertTrue(steps.map { toolbar.findViewById<View>(it) }.zipWithNext().all { (a, b) -> a.width > 0 && b.width > 0 && a.right <= b.left })
        page.findViewById<View>(R.id.next).performClick()
        assertEquals(1, await { intro.binding.pager.currentItem.takeIf { it == 1 } })
        // The text player and usage tip pages: their content under the pattern bar, a labelled Next.
        for ((index, first) in listOf(1 to R.id.text_player, 3 to R.id.card_scroll)) {
            while (intro.binding.pager.currentItem < index) intro.binding.pager.currentItem.let { at -> intro.introViewModel.goNext(); await { intro.binding.pager.currentItem.takeIf { it > at } } }
            val shown = await { intro.childFragmentManager.findFragmentByTag("f$index")?.view?.takeIf { it.findViewById<View>(R.id.pattern_tooltip_bar).height > 0 } }!!
            val (top, below) = listOf(R.id.pattern_tooltip_bar, first).map { IntArray(2).also { at -> shown.findViewById<View>(it).getLocationInWindow(at) }[1] }
            assertTrue(below >= top + shown.findViewById<View>(R.id.pattern_tooltip_bar).height)
            assertEquals(app.getString(R.string.next), shown.findViewById<android.widget.TextView>(R.id.next).text.toString())
        }
    }

    /**
     * On the example player page the bookmark saves the pattern (server, then the local list); the first of the
     * lesson's two examples leads on with Next to the pages after it.
     */
    @Test
    fun theExamplePlayerBookmarksThePattern() {
        val intro = startIntro()
        val video = goTo(intro, PatternPage.VIDEO)
        val player = await { intro.childFragmentManager.findFragmentByTag("f$video") as ExamplePlayerFragment? }!!
        val bookmark = await { player.view?.findViewById<View>(R.id.bookmark)?.takeIf { it.tag is Boolean } }!!
        bookmark.performClick()
        assertTrue(await { runBlocking { graph.bookmarkDao.get().findBookmarksByIds(listOf(101), BookmarkType.Pattern.type) }?.takeIf { it.isNotEmpty() } } != null)

        assertEquals("4/5", player.requireView().findViewById<android.widget.TextView>(R.id.label).text.toString())
        player.requireView().findViewById<View>(R.id.button_next).performClick()
        assertEquals(video + 1, await { intro.binding.pager.currentItem.takeIf { it == video + 1 } })
    }

    /** On the speaking page the recognizer is asked for English, and one that may not use the microphone opens the permission dialog at once. */
    @Test
    fun aRefusedMicrophoneOpensThePermissionDialog() {
        val (page, recognizer) = listenOnTheSpeakingPage()
        assertEquals("en-US", shadowOf(recognizer).lastRecognizerIntent.getStringExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE))
        shadowOf(recognizer).triggerOnError(android.speech.SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS)
        assertTrue(await { page.dialog?.takeIf { it.isShowing } } != null)
    }

    /** On the speaking page the example said right throws the confetti, drawn without a crash. */
    @Test
    fun theExampleSaidRightThrowsTheConfetti() {
        val (page, recognizer) = listenOnTheSpeakingPage()
        val said = arrayListOf(page.requireArguments().getString("key_example_sentence"))
        shadowOf(recognizer).triggerOnResults(bundleOf(android.speech.SpeechRecognizer.RESULTS_RECOGNITION to said))
        val confetti = await { page.binding.confettiLeft.takeIf { it.getActiveSystems().isNotEmpty() } }!!
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888))
        // the confetti keeps real time: it starts after 300 ms
        val thrown = (1..8).maxOf { Thread.sleep(100); confetti.draw(canvas); confetti.getActiveSystems().sumOf { it.getActiveParticleAmount() } }
        assertTrue(thrown > 0)
    }

    /** On the unscramble page the pattern bar's help opens the word-class dialog and logs click/help_pattern. */
    @Test
    fun thePatternBarsHelpOpensTheWordClassDialog() {
        val intro = startIntro()
        val unscramble = goTo(intro, PatternPage.UNSCRAMBLE)
        val page = await { intro.childFragmentManager.findFragmentByTag("f$unscramble") }!!
        val bar = await { page.childFragmentManager.fragments.firstOrNull { it is PatternTooltipBarFragment && it.view != null } }!!
        bar.requireView().findViewById<View>(R.id.content).performClick()
        assertTrue(await { bar.childFragmentManager.fragments.firstOrNull { it is PatternInfoDialogFragment } } != null)
        assertTrue(FirebaseAnalytics.getInstance(app).events.any { it.name == "click_help_pattern" })
    }

    /** On the unscramble page the example's words tapped in the right order finish it, graded right; the score popup's continue turns the page. */
    @Test
    fun theUnscrambledExampleInTheRightOrderLeadsToTheNextPage() {
        val intro = startIntro()
        val index = goTo(intro, PatternPage.UNSCRAMBLE)
        val page = await { intro.childFragmentManager.findFragmentByTag("f$index") as PatternIntroUnscrambleFragment? }!!
        val vm = page.problemViewModel
        await { page.binding.wordBox.childCount.takeIf { it > 0 } }
        val words = vm.problemResult.value!!.getOrThrow().first.wordList()!!.map { it.asString.trim('"') }
        val slots = vm.filledSlots.value!!
        val used = mutableSetOf<Int>()
        for (i in 0 until slots.size()) {
            val j = words.indices.first { it !in used && words[it].equals(slots.valueAt(i), ignoreCase = true) }
            used += j
            page.binding.wordBox.getChildAt(j).performClick()
            await { vm.wordIndexMap.indexOfValue(j).takeIf { it >= 0 } }
        }
        assertEquals(ProblemState.PROBLEM_DONE, vm.problemResult.value!!.getOrThrow().second.problemState)
        val popup = await { page.tooltipPopup?.takeIf { it.isShowing } }!!
        assertEquals(app.getString(R.string.pattern_intro_complete_problem_message), popup.contentView.findViewById<android.widget.TextView>(R.id.title).text)
        popup.contentView.findViewById<View>(R.id.button_continue).performClick()
        assertEquals(index + 1, await { intro.binding.pager.currentItem.takeIf { it == index + 1 } })
    }

    /** The pattern info dialog, opened from the first page's pattern bar, shows its title on one line at full width. */
    @Test
    fun thePatternInfoDialogShowsItsTitleWhole() {
        val intro = startIntro()
        val page = await { intro.childFragmentManager.findFragmentByTag("f0") }!!
        val bar = await { page.childFragmentManager.fragments.firstOrNull { it is PatternTooltipBarFragment && it.view != null } }!!
        bar.requireView().findViewById<View>(R.id.content).performClick()
        val info = await { bar.childFragmentManager.fragments.firstOrNull { it is PatternInfoDialogFragment }?.view?.takeIf { it.width > 0 } }!!
        val title = info.findViewById<android.widget.TextView>(R.id.pattern_title)

        assertEquals("How about ~?", title.text.toString())
        assertEquals(1, title.lineCount)
        assertTrue(info.width >= info.resources.displayMetrics.widthPixels * 3 / 4)
    }

    /** Next on the intro's last page leaves the pager there, without a crash. */
    @Test
    fun nextOnTheLastPageStaysOnIt() {
        val intro = startIntro()
        val last = goTo(intro, PatternPage.SAMPLE_SENTENCES)
        val crashes = ArrayList<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        intro.introViewModel.goNext()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(last, intro.binding.pager.currentItem)
    }

    /** A spelling page whose example is one word asks for that word's letters. */
    @Test
    fun aOneWordExampleIsTheWordToSpell() {
        val intro = startIntro()
        val page = PatternIntroSpellingFragment().apply {
            arguments = bundleOf("key_lang_code" to "en", "key_video_pattern_example" to SelectedPatternExampleInfo(markdown = "Sure."))
        }
        intro.childFragmentManager.commitNow { add(page, "spelling") }
        assertEquals("____.", await { page.view?.findViewById<TextView>(R.id.sentence_text)?.text?.toString()?.takeIf { it.isNotEmpty() } })
    }
}
