/*
 * Drives the bookmark list screen end to end under Robolectric. A tap on the profile tab's
 * Bookmarks entry opens the list for all types, which is then checked for listing, opening,
 * unsaving with Undo and syncing. `MainScreen` opens the main activity. Some tests save bookmarks
 * through `BookmarkViewModel`; others first add them on the server for a signed-in user and pass
 * the splash screen's start intent to `main.open`, so the bookmarks sync at startup. Each step
 * waits with `until` or `waitFor` instead of asserting at once. A card is found only after the
 * `RecyclerView` is measured and laid out by hand, since holders exist only for laid-out
 * positions.
 */
package app.bookmark2

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.TextView
import com.google.gson.JsonParser
import com.jalnelia.mangolingo.db.Word
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.until
import testing.allFragments
import testing.TestUsers
import testing.waitFor
import analytics2.Analytics
import app.hilt.support.WordDetailFragment
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import com.jalnelia.mangolingo.rest.BookmarkApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import app.di.AppComponent
import app.word.repository.SimpleWordRepository2
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.db.SimpleWord
import javax.inject.Provider
import app.bookmark.BookmarkTopicItemFragment
import app.review.patterndetail.SampleSentencesFragment
import com.jalnelia.mangolingo.activities.PlayerActivity

/** Three saved problems show as three cards; a tap opens the problem as a lesson; a delete is undone. */
@RunWith(RobolectricTestRunner::class)
class BookmarkListFragmentTest {
    /**
     * Opens the main screen for each test; `open` can be given the splash screen's start intent
     * and a user.
     */
    @get:Rule val main = MainScreen()

    /** The splash's login outlives the test in statics. */
    @After
    fun forgetTheLogin() { Analytics.currentUser = null }

    @Test
    fun savedProblemsAreListedOpenedAsALessonAndDeletedWithUndo() {
        // The test's work starts only after `main.open` has opened the main screen.
        val activity = main.open()
        val model = ViewModelProvider(activity)[BookmarkViewModel::class.java]
        // Counts only the saves that succeed. The loop waits for exactly three, so a failed save
        // stalls `until` instead of passing silently.
        var saved = 0
        model.viewModelScope.launch {
            for (id in listOf(1002, 1009, 1014)) if (model.addProblemBookmark(ProblemInfo(id, null, null, null)).isSuccess) saved++
        }
        until("three bookmarks") { saved == 3 }

        val page = openBookmarks(activity, 3)
        val cards = page.requireView().findViewById<RecyclerView>(R.id.list)
        // A 1000×3000 layout gives the list room to bind a holder for every card tested here, so
        // position 0 has one.
        cards.measure(0, 0); cards.layout(0, 0, 1000, 3000)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tap launches `LessonActivity` through an intent, which Robolectric records rather
        // than starts, so the test polls the next started activity.
        until("the lesson") { shadowOf(activity).nextStartedActivity?.component?.className == LessonActivity::class.java.name }

        (cards.findViewHolderForAdapterPosition(0) as BookmarkAdapter.ExerciseViewHolder).binding.bookmarkButton.performClick()
        // The Undo action is looked up in the whole window, because the snackbar sits outside the
        // fragment's view.
        fun undo() = activity.window.decorView.findViewById<View>(R.id.action)
        // The card must leave the adapter and the Undo must be on screen before it is tapped.
        until("the deleted card and its undo") { page.adapter?.itemCount == 2 && undo()?.isShown == true }
        undo().performClick()
        until("the card back") { page.adapter?.itemCount == 3 }
        // Three distinct item ids show that Undo restored the deleted card, not a duplicate of
        // another.
        assertEquals(3, page.adapter!!.bookmarks.map { it.itemId }.toSet().size)
    }

    /** A saved word's card shows its meaning: the dictionary has none here (its word list isn't shipped), so the word's own definition. */
    @Test
    fun aSavedWordsCardShowsItsDefinition() {
        val activity = main.open()
        val model = ViewModelProvider(activity)[BookmarkViewModel::class.java]
        var saved = false
        // A word carrying its own definition JSON; the card should fall back to this text.
        val coffee = Word("coffee", "ˈkɔːfi", defJson = JsonParser.parseString("""[{"partOfSpeech":"noun","definition":"A hot drink made from roasted beans."}]""").asJsonArray)
        // The save runs in the view model's scope; `until` below polls the flag it sets.
        model.viewModelScope.launch { saved = model.addWordBookmark(coffee).isSuccess }
        until("a saved word") { saved }

        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile_item
        until("the profile menu") { allFragments(activity.supportFragmentManager).any { it is ProfileMainFragment && it.isResumed } }
        allFragments(activity.supportFragmentManager).first { it is ProfileMainFragment }.requireView().findViewById<View>(R.id.bookmarks).performClick()
        // Looks again on every poll, because the list fragment and its holder appear only after
        // the menu tap and the data load. It returns null until the list is resumed and position 0
        // holds a word card.
        fun card() = allFragments(activity.supportFragmentManager).filterIsInstance<BookmarkListFragment>()
            .firstOrNull { it.isResumed && it.arguments?.getString("type") == BookmarkType.All.type }
            ?.requireView()?.findViewById<RecyclerView>(R.id.list)?.apply { measure(0, 0); layout(0, 0, 1000, 3000) }
            ?.findViewHolderForAdapterPosition(0) as? BookmarkAdapter.WordViewHolder
        until("the word's definition") { (card()?.binding?.mean as TextView?)?.text?.toString() == "A hot drink made from roasted beans." }
        assertEquals("coffee", (card()!!.binding.word as TextView).text.toString())
    }

    /** A returning user's word, pattern, problem and clip bookmarks sync at the start (words get their details, none is
     *  dropped); the word card names its word and opens it; its bookmark button unsaves it with an Undo; the screen is "Bookmarks". */
    @Test
    fun mixedBookmarksSyncAtTheStartAndAWordCardUnsavesWithUndo() {
        // Signs the user in on the server first, so the four bookmarks below are stored there
        // before the app starts.
        val user = TestUsers.signIn()
        runBlocking {
            BookmarkApi.addBookmark(user, BookmarkType.Word, "walk")
            BookmarkApi.addBookmark(user, BookmarkType.Pattern, 101)
            BookmarkApi.addBookmark(user, BookmarkType.Problem, 1002)
            BookmarkApi.addBookmark(user, BookmarkType.PatternExample, 201)
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash screen's start intent opens the main screen as this user, so the startup sync
        // fetches the server's bookmarks.
        val activity = main.open(waitFor { shadowOf(splash).nextStartedActivity }, user)

        // Waits for four cards, one for each type added on the server, which shows that none was
        // dropped in the sync.
        val page = openBookmarks(activity, 4)
        // The title belongs to the parent fragment's toolbar, not to the list fragment.
        assertEquals("Bookmarks", page.requireParentFragment().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.top_board).title)
        val cards = page.requireView().findViewById<RecyclerView>(R.id.list)
        // Scans all four positions because the word card's place in the list is not fixed;
        // `single` fails if there is no word card or more than one.
        fun word() = cards.apply { measure(0, 0); layout(0, 0, 1000, 3000) }.let { c -> (0 until 4).map { c.findViewHolderForAdapterPosition(it) } }
            .filterIsInstance<BookmarkAdapter.WordViewHolder>().single()
        assertEquals("walk", (word().binding.word as TextView).text.toString())
        word().itemView.performClick()
        until("the word's detail") { allFragments(activity.supportFragmentManager).any { it is WordDetailFragment && it.view != null } }
        assertEquals("walk", allFragments(activity.supportFragmentManager).filterIsInstance<WordDetailFragment>().single().binding.headwordText.text.toString())
        // `dismissNow` closes the detail at once, so the list is in front again before its
        // bookmark button is tapped.
        allFragments(activity.supportFragmentManager).filterIsInstance<WordDetailFragment>().single().dismissNow()

        word().binding.bookmarkButton.performClick()
        // After the unsave, three of the four cards remain and the Undo action is shown.
        until("the unsaved word and its undo") { page.adapter?.itemCount == 3 && activity.window.decorView.findViewById<View>(R.id.action)?.isShown == true }
    }

    /** A saved topic item, tapped as its card shows (its detail not yet loaded), opens its own page: the item's instruction. */
    @Test
    fun aSavedTopicItemOpensItsPage() {
        val user = TestUsers.signIn()
        runBlocking { BookmarkApi.addBookmark(user, BookmarkType.TopicItem, 1) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val activity = main.open(waitFor { shadowOf(splash).nextStartedActivity }, user)

        val cards = openBookmarks(activity, 1).requireView().findViewById<RecyclerView>(R.id.list)
        // Taps at once, before the item's detail has loaded, as the test's own comment says.
        cards.apply { measure(0, 0); layout(0, 0, 1000, 3000) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        fun page() = allFragments(activity.supportFragmentManager).filterIsInstance<BookmarkTopicItemFragment>().singleOrNull()?.takeIf { it.isResumed }
        until("the topic item's page") { page() != null }
        assertEquals("Check-in", page()!!.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Say where you fly to.", page()!!.requireView().findViewById<TextView>(R.id.content).text.toString())
        // Its texts stand on a card of the topic's colour, not on the see-through dialog.
        val card = waitFor { (page()!!.requireView().background as? android.graphics.drawable.ColorDrawable)?.color }
        // A contrast ratio of at least 2.5 between the title text and the card colour shows the
        // text is drawn on the coloured card.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(page()!!.requireView().findViewById<TextView>(R.id.title).currentTextColor, card) >= 2.5)
    }

    /** A saved pattern's card opens the pattern's detail, its sample sentences under the pattern. */
    @Test
    fun aSavedPatternOpensItsDetail() {
        val user = TestUsers.signIn()
        runBlocking { BookmarkApi.addBookmark(user, BookmarkType.Pattern, 101) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val activity = main.open(waitFor { shadowOf(splash).nextStartedActivity }, user)

        val cards = openBookmarks(activity, 1).requireView().findViewById<RecyclerView>(R.id.list)
        cards.apply { measure(0, 0); layout(0, 0, 1000, 3000) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        fun page() = allFragments(activity.supportFragmentManager).filterIsInstance<SampleSentencesFragment>().firstOrNull { it.isResumed }
        // Waits until samples are listed, so the detail page has loaded before the title is read.
        until("the pattern's sample sentences") { (page()?.binding?.samplesContainer?.adapter?.itemCount ?: 0) > 0 }
        assertEquals("How about ~?", waitFor { page()!!.view?.findViewById<TextView>(R.id.pattern_title)?.text?.toString() })
    }

    /** A clip whose bookmark the player removed is gone from the list when the player closes. */
    @Test
    fun aClipUnsavedInThePlayerLeavesTheList() {
        val user = TestUsers.signIn()
        runBlocking { BookmarkApi.addBookmark(user, BookmarkType.PatternExample, 201) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val activity = main.open(waitFor { shadowOf(splash).nextStartedActivity }, user)

        val page = openBookmarks(activity, 1)
        page.requireView().findViewById<RecyclerView>(R.id.list).apply { measure(0, 0); layout(0, 0, 1000, 3000) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The clip opens `PlayerActivity` through an intent, which is then started by hand with
        // that same intent.
        val playing = waitFor { shadowOf(activity).nextStartedActivity }
        // `setup()` takes the player through create, start and resume so its views are ready for
        // the tap.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, playing).setup().get()
        player.binding.bookmark.performClick()
        until("the clip unsaved") { !player.resumed } // the player's bookmark state, as its saved bookmarks show it
        // Closing the player through back sets its result; the result is then handed back to the
        // main activity, which Robolectric does not do by itself.
        player.onBackPressedDispatcher.onBackPressed()
        shadowOf(activity).receiveResult(playing, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        // The list drops the clip's card once the player's result comes back.
        until("the clip's card gone") { page.adapter?.itemCount == 0 }
    }

    /** A word card's meaning lookup that answers at once (its IO query done before the main thread waits for it, as happens
     *  at random) comes back inside the list's layout, which binds the card: the list opens with the word's definition. */
    @Test
    fun aWordLookupAnsweringAtOnceFillsTheCardAfterTheListsLayout() {
        // The repository provider in the shared graph is swapped before the app starts, so the
        // word lookup below comes from this replacement.
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        val words = graph.simpleWordRepository.get()
        // Delegates to the real repository but finds no simple word, so the card's meaning has to
        // come from the bookmarked word's definition.
        graph.simpleWordRepository = Provider { object : SimpleWordRepository2 by words { override suspend fun findWord(word: String): SimpleWord? = null } }
        val crashes = ArrayList<Throwable>()
        // Collects exceptions thrown on the test thread instead of letting them end the run, so
        // the test can assert afterwards that none happened.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val user = TestUsers.signIn()
        runBlocking {
            BookmarkApi.addBookmark(user, BookmarkType.Word, "walk")
            BookmarkApi.addBookmark(user, BookmarkType.Pattern, 101)
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val activity = main.open(waitFor { shadowOf(splash).nextStartedActivity }, user)

        val cards = openBookmarks(activity, 2).requireView().findViewById<RecyclerView>(R.id.list)
        fun word() = cards.apply { measure(0, 0); layout(0, 0, 1000, 3000) }.let { c -> (0 until 2).map { c.findViewHolderForAdapterPosition(it) } }
            .filterIsInstance<BookmarkAdapter.WordViewHolder>().single()
        until("the word's definition") { (word().binding.mean as TextView).text.toString() == "To move on foot." }
        // The handler is cleared before the assertion, so later code on this thread is not
        // collected.
        Thread.currentThread().uncaughtExceptionHandler = null
        // An empty list shows the card was filled without any crash during layout.
        assertEquals(listOf<Throwable>(), crashes)
    }

    /** The profile menu's Bookmarks, tapped from the profile tab: the list of all bookmarks once it holds [count] cards. */
    private fun openBookmarks(activity: com.jalnelia.mangolingo.activities.main.MainActivity, count: Int): BookmarkListFragment {
        // Switches to the profile tab first; the Bookmarks entry lives in `ProfileMainFragment`'s
        // view.
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile_item
        until("the profile menu") { allFragments(activity.supportFragmentManager).any { it is ProfileMainFragment && it.isResumed } }
        allFragments(activity.supportFragmentManager).first { it is ProfileMainFragment }.requireView().findViewById<View>(R.id.bookmarks).performClick()
        // Picks the resumed list fragment whose `type` argument is `BookmarkType.All`, as opposed
        // to a list filtered to one type.
        fun list() = allFragments(activity.supportFragmentManager).filterIsInstance<BookmarkListFragment>()
            .firstOrNull { it.isResumed && it.arguments?.getString("type") == BookmarkType.All.type }
        // Returns only once the adapter holds exactly `count` cards; `until` keeps waiting if the
        // count never matches.
        until("$count cards") { list()?.adapter?.itemCount == count }
        return list()!!
    }
}
