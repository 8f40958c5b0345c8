/*
 * Lists the user's bookmarks of one type, or of every type, and opens the matching screen when a
 * row is tapped. The "type" argument picks which bookmark types applyListFilter asks the
 * activity-scoped BookmarkViewModel for, and each emission of that list goes to
 * loadBookmarkListContinuation. Add, delete, revive and delete-request results from the same view
 * model are observed in onCreateView and passed to their continuation functions. Row callbacks
 * from the adapter read a bookmark's JSON with gson, or fetch its detail through
 * getBookmarkDetail, and most of them run in launchWhenStarted so they wait for the STARTED state.
 */
package app.bookmark2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.AddedBookmarkItems
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPatternDetail
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPatternExampleDetail
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItemDetail
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWordDetail
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.databinding.FragmentBookmarkListBinding
import com.jalnelia.mangolingo.fragments.ad.WatchAdMessageFragment
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel
import com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel
import com.jalnelia.mangolingo.viewmodels.word.SimpleWordViewModel
import app.bookmark.BookmarkTopicItemFragment
import app.bookmark.LessonIntentContract
import binding.AutoClearedValueFactory
import app.hilt.support.ErrorListener
import app.hilt.support.WordDetailFragment
import app.util.LanguageCode
import app.util.onSuccess
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class BookmarkListFragment : InjectableFragment(), BookmarkItemListener, BookmarkCallback, SelectionCallback {
    private var selectedIndex = RecyclerView.NO_POSITION

    /**
     * Assigned in onCreateView before any observer is registered, so the continuations those
     * observers start can read it.
     */
    var binding by AutoClearedValueFactory.autoCleared<FragmentBookmarkListBinding>(this)
    /**
     * Dismissed in onPause, so the bar does not stay up after the screen leaves the foreground.
     */
    internal var snackbar: Snackbar? = null
    /** Where the last deleted row stood, for the undo. */
    internal var deletedBookmarkPosition = -1
    /**
     * Dismissed and cleared in onDestroy, so it does not outlive the fragment.
     */
    private var dialog: AlertDialog? = null
    /**
     * The last sheet opened. A new tap dismisses it before adding a fresh one, so at most one
     * topic sheet and one word sheet are open at a time.
     */
    private var topicFragment: BookmarkTopicItemFragment? = null
    private var wordFragment: WordDetailFragment? = null

    /**
     * Set by applyListFilter during onCreateView. Reading it earlier, as onTopicClick's bundle
     * does, would throw.
     */
    internal lateinit var listType: BookmarkType
    private var listener: ErrorListener? = null
    /**
     * Set in onCreate from the code the view model reports.
     */
    internal lateinit var language: LanguageCode
    /**
     * Both launchers are registered in onCreate, since registerForActivityResult must be called
     * before the fragment starts. Each takes untyped input: a clip for the player, a problem for
     * the lesson.
     */
    private lateinit var playerActivityResultLauncher: ActivityResultLauncher<Any?>
    private lateinit var bookmarkLessonLauncher: ActivityResultLauncher<Any?>

    var bookmarkAdapter: BookmarkAdapter? = null
    /** The name the dispatchers read. */
    val adapter: BookmarkAdapter? get() = bookmarkAdapter
    internal val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    internal val libraryMenuViewModel: LibraryMenuViewModel by activityViewModels()
    /**
     * Keys 1 to 3, each holding a pair of resolved color ints. It is filled in onCreateView, where
     * resources are available.
     */
    internal val colorTones = hashMapOf<Int, Pair<Int, Int>>()
    private val simpleWordViewModel: SimpleWordViewModel by viewModels({ this })
    private val patternInfoViewModel: PatternInfoViewModel by viewModels({ this })
    /**
     * Lazy, so the lookup waits for first use. It is scoped to the parent fragment and shared with
     * it. requireParentFragment throws if there is no parent.
     */
    internal val rewardedAdViewModel by lazy {
        ViewModelProvider(requireParentFragment())[RewardedAdViewModel::class.java]
    }
    private val patternObserver = Observer<Any?> { }
    private val wordObserver = Observer<Any?> { }

    // Gathers the bookmark ids of every kind of newly added item
    internal suspend fun toBookmarks(items: AddedBookmarkItems): List<Bookmark>? {
        // Ids are collected in a fixed order: patterns, examples, problems, topic items, words.
        // Null groups are skipped and duplicates are kept. For example, patterns with ids 5 and 7
        // plus one word with id 9 give [5, 7, 9]. An all-null input still queries with an empty
        // list.
        val list = arrayListOf<Int>()
        items.patterns?.forEach { list.add(it.bookmarkId) }
        items.patternExamples?.forEach { list.add(it.bookmarkId) }
        items.problems?.forEach { list.add(it.bookmarkId) }
        items.topicItems?.forEach { list.add(it.bookmarkId) }
        items.words?.forEach { list.add(it.bookmarkId) }
        return bookmarkViewModel.bookmarkRepository.getBookmarksByIdList(list)
    }

    /**
     * Uses INVISIBLE rather than GONE, so each view keeps its layout space while hidden.
     */
    override fun showNoItems() {
        binding.noItems.visibility = View.VISIBLE
        binding.list.visibility = View.INVISIBLE
    }

    override fun showList() {
        binding.noItems.visibility = View.INVISIBLE
        binding.list.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBookmarkListBinding.inflate(inflater)
        // Each tone pairs two colors read with a null theme.
        colorTones[1] = Pair(
            resources.getColor(R.color.dark_100, null),
            resources.getColor(R.color.dark_10, null)
        )
        colorTones[2] = Pair(
            resources.getColor(R.color.color_tone_b05, null),
            resources.getColor(R.color.color_tone_a05, null)
        )
        colorTones[3] = Pair(
            resources.getColor(R.color.color_tone_b08, null),
            resources.getColor(R.color.color_tone_a08, null)
        )

        val viewModel = bookmarkViewModel
        // Handled in a coroutine because addBookmarksContinuation suspends.
        viewModel.addBookmarkResult.observe(viewLifecycleOwner) { lifecycleScope.launch { addBookmarksContinuation(it) } }
        // Delete results go to BookmarkDeleteObserver, constructed with this fragment and 0.
        viewModel.deleteBookmarkResult.observe(viewLifecycleOwner, BookmarkDeleteObserver(this, 0))
        viewModel.bookmarkLiveData.observe(viewLifecycleOwner) { reviveBookmarkContinuation(it) }

        viewModel.bookmarkTypeResult.observe(viewLifecycleOwner) {
            // The cast checks only that the value is a Pair (or null). Its element types are not
            // verified here, and a null request passes through to requestedDelete.
            @Suppress("UNCHECKED_CAST") val request = it as Pair<Int, BookmarkType>?
            lifecycleScope.launchWhenStarted { with(RequestedDeleteContinuation) { requestedDelete(request) } }
        }
        // Must run here, because it observes with viewLifecycleOwner.
        applyListFilter()

        childFragmentManager.setFragmentResultListener("finish_video", viewLifecycleOwner) { _, _ -> }

        // The ad message sits in message_container_watch_ad. Using replace means a recreated view
        // swaps the fragment instead of stacking a second one.
        childFragmentManager.commit {
            val args = bundleOf(
                "args_parent_level" to 2,
                "args_fragment_name" to BookmarkListFragment::class.java.simpleName,
                "args_unit_id" to getString(R.string.reward_bookmark),
                "args_message" to getString(R.string.message_watch_ad_and_check_bookmark)
            )
            replace<WatchAdMessageFragment>(R.id.message_container_watch_ad, args = args)
        }
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only when the host activity implements ErrorListener. Otherwise it
        // stays null and every listener?. call is skipped.
        if (context is ErrorListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is activity-scoped, so it is reachable here, after attach.
        language = LanguageCode.fromCode(bookmarkViewModel.getLanguage())
        playerActivityResultLauncher = registerForActivityResult(LessonIntentContract(1)) {
            // The clip back from the player: its card goes once the player removed its bookmark.
            (it as? PatternExampleInfo)?.let { clip -> lifecycleScope.launch { videoFinishedContinuation(clip) } }
        }
        // The lesson's result is ignored.
        bookmarkLessonLauncher = registerForActivityResult(LessonIntentContract(0)) {}
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy, then dropped so no reference to the dialog remains.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        snackbar?.dismiss()
        super.onPause()
    }

    override fun onBookmarkPlay(bookmark: Bookmark) {
        // The row's data is read as a BookmarkWord, and its word, when present, is passed to the
        // host's showError. A null word or a null listener shows nothing.
        val word = gson.fromJson(bookmark.data, BookmarkWord::class.java)
        word.word?.let { listener?.showError(it) }
    }

    override fun onExerciseClick(bookmark: Bookmark) {
        val problem = gson.fromJson(bookmark.data, BookmarkProblem::class.java)
        // The parsed problem is the launcher's input as it stands.
        bookmarkLessonLauncher.launch(problem)
    }

    override fun onBookmarkAction(bookmark: Bookmark) {
        lifecycleScope.launch {
            // A refreshed detail updates only the first matching row. For example, if the result
            // has type WORD and itemId 12, and the row at index 3 is a different bookmark with
            // that same type and item, that row's dataDetail is replaced and row 3 is rebound.
            // Failures leave the list untouched.
            bookmarkViewModel.getBookmarkDetail(bookmark.bookmarkId).onSuccess { detail ->
                bookmarkAdapter?.let { listAdapter ->
                    val updated = detail.toBookmark()
                    // Same bookmark, or the same item of the same type
                    val target = listAdapter.bookmarks.firstOrNull {
                        updated == it || (updated.type == it.type && updated.itemId == it.itemId)
                    }
                    if (target != null) {
                        target.dataDetail = updated.dataDetail
                        val index = listAdapter.bookmarks.indexOf(target)
                        // indexOf matches by equality. The guard skips the notify when the row is
                        // no longer in the list.
                        if (index >= 0) {
                            listAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    override fun onWordClick(bookmark: Bookmark) {
        lifecycleScope.launchWhenStarted {
            val dataDetail = bookmark.dataDetail
            // With no stored detail, a null word is passed and no fetch is made.
            val wordDetail = if (dataDetail.isNotEmpty()) {
                gson.fromJson(dataDetail, BookmarkWordDetail::class.java).wordData
            } else null
            // This local language is the view model's raw value and shadows the LanguageCode
            // field.
            val language = bookmarkViewModel.getLanguage()
            wordFragment?.dismissAllowingStateLoss()
            wordFragment = WordDetailFragment().apply {
                arguments = bundleOf(
                    "args_key_bookmark_type" to 2,
                    "word" to wordDetail,
                    "stack" to true,
                    "lang" to language
                )
            }
            parentFragmentManager.commit {
                // Added with container id 0, so it is not placed into any view of this screen.
                add(0, wordFragment!!, "word_detail")
            }
        }
    }

    override fun onTopicClick(bookmark: Bookmark) {
        lifecycleScope.launchWhenStarted {
            // The topic item is read from data, as is topicName below, so the two fields come
            // from the same JSON source.
            val topicItem = gson.fromJson(bookmark.data, BookmarkTopicItem::class.java)
            // The stored detail is used when present. Otherwise the fetched one is used, and a
            // failed fetch or a result of another type returns without opening anything.
            val detail: BookmarkTopicItemDetail = if (bookmark.dataDetail.isNotEmpty()) {
                gson.fromJson(bookmark.dataDetail, BookmarkTopicItemDetail::class.java)
            } else {
                // No stored detail: fetch it
                bookmarkViewModel.getBookmarkDetail(bookmark.bookmarkId).getOrNull() as? BookmarkTopicItemDetail
                    ?: return@launchWhenStarted
            }
            detail.topicName = gson.fromJson(bookmark.data, BookmarkTopicItem::class.java).topicName
            // subTopic comes from the copy parsed above, and stays null if gson returned no
            // object.
            detail.subTopic = topicItem?.subTopic
            val bundle = bundleOf(
                "args_key_bookmark_type" to 4,
                "bookmark_topic_item_detail" to detail,
                "bookmark_id" to bookmark.bookmarkId,
                "bookmark_type" to listType,
                "args_unit_id" to getString(R.string.reward_bookmark)
            )
            // The same single-sheet rule as onWordClick applies.
            topicFragment?.dismissAllowingStateLoss()
            topicFragment = BookmarkTopicItemFragment().apply {
                arguments = bundle
            }
            parentFragmentManager.commit {
                add(0, topicFragment!!, "bookmark_topic_item")
            }
        }
    }

    private fun applyListFilter() {
        val type = arguments?.getString("type")
        // A missing "type" argument, or one that fromType maps to null, gives All.
        listType = type?.let { BookmarkType.fromType(it) } ?: BookmarkType.All

        // All requests every BookmarkType value. Any other type requests a one-element list, so
        // the argument for a single type gives listOf(that type).
        val bookmarkTypes = when (listType) {
            BookmarkType.All -> BookmarkType.values().toList()
            else -> listOf(listType)
        }

        bookmarkViewModel.getBookmarkList(bookmarkTypes).observe(viewLifecycleOwner) {
            // Each emission is copied into fresh mutable lists before the continuation runs, so
            // the view model's list is not shared with it.
            lifecycleScope.launch { loadBookmarkListContinuation(it.toMutableList(), bookmarkTypes.toMutableList()) }
        }
    }

    override fun onPatternChanged(word: String) {
        lifecycleScope.launchWhenStarted {
            // Called from the adapter's bind: the lookup starts after the list's layout, since its answer (at once when the
            // query is done first) notifies the list, which it may not do while laying out.
            yield()
            // The meaning found (or the word's own definition when none is) fills the word's card.
            simpleWordViewModel.findSimpleWord(word).observe(viewLifecycleOwner, app.splash.ResultHandler(this@BookmarkListFragment, word, 3))
        }
    }

    override fun onPatternClick(bookmark: Bookmark) {
        lifecycleScope.launchWhenStarted {
            val result = bookmarkViewModel.getBookmarkDetail(bookmark.bookmarkId)
            // A dialog opens only when the fetch succeeds and yields a BookmarkPatternDetail with
            // a non-null pattern.
            val detail = result.getOrNull() as? BookmarkPatternDetail
            detail?.pattern?.let { pattern ->
                // The pattern's detail (BookmarkThemeObserver's default branch), as a pattern bookmark (type 1) opens it.
                patternInfoViewModel.getPatternInfo(pattern.id).observe(viewLifecycleOwner) { showPatternDialog(bundleOf(
                    "args_key_bookmark_type" to 1, "pattern_info" to it.patternInfo, "args_unit_id" to getString(R.string.reward_bookmark))) }
            }
        }
    }

    override fun onClipClick(bookmark: Bookmark) {
        lifecycleScope.launchWhenStarted {
            val detail: BookmarkPatternExampleDetail = if (bookmark.dataDetail.isNotEmpty()) {
                gson.fromJson(bookmark.dataDetail, BookmarkPatternExampleDetail::class.java)
            } else {
                val result = bookmarkViewModel.getBookmarkDetail(bookmark.bookmarkId)
                // A failed or null fetch returns without launching the player.
                if (!result.isSuccess || result.getOrNull() == null) return@launchWhenStarted
                result.getOrNull() as BookmarkPatternExampleDetail
            }
            // The clip goes to the player. Its result returns through the launcher's callback
            // registered in onCreate.
            playerActivityResultLauncher.launch(detail.patternExampleInfo)
        }
    }

    override fun onBookmarkUnsaved(bookmark: Bookmark) {
        // Deletion waits until the fragment is started, so a tap arriving during a stop is applied
        // once it restarts.
        lifecycleScope.launchWhenStarted { startDeleteProcess(bookmark) }
    }
}
