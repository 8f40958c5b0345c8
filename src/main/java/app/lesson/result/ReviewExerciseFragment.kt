/*
 * Shows the problems from the "problem_list" argument as cards with their bookmark state, and lets
 * the user toggle a problem's bookmark or retry it. A toggle calls the shared BookmarkViewModel,
 * then patches the adapter's bookmarks list and refreshes only the affected row, followed by a
 * toast and a sound. A retry launches the lesson activity through the launcher registered in
 * onCreate. When that activity returns a ProblemInfo, the stored bookmark for the problem is
 * looked up and the adapter is reconciled with it.
 */
package app.lesson.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import app.bookmark.BriefCardExerciseAdapter
import app.feedback.popup.ProblemActionListener
import app.ui.common.showToastResource
import app.ui.effects.PlaySoundCoroutine
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.databinding.FragmentReviewExerciseBinding
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import kotlinx.coroutines.launch

class ReviewExerciseFragment : HiltBaseFragment(), ProblemActionListener {

    private val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    private val userSubscribeViewModel: UserSubscribeViewModel by activityViewModels()
    internal var binding: FragmentReviewExerciseBinding by autoCleared()
    /**
     * Registered in onCreate, so it exists before any retry click can call launch.
     */
    private lateinit var launcher: ActivityResultLauncher<Any?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher = registerForActivityResult(
            LessonLaunchContract(LessonLaunchContract.TYPE_LAUNCH_LESSON_ACTIVITY_PROBLEM_INFO)
        ) { problemInfo ->
            if (problemInfo is ProblemInfo) {
                lifecycleScope.launch {
                    loadBookmarkState(problemInfo)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewExerciseBinding.inflate(inflater, container, false)

        val problems: ArrayList<ProblemInfo>? =
            arguments?.getParcelableArrayList("problem_list")

        // Without this argument the list never gets an adapter, and the bookmark patches below
        // then find no adapter and skip.
        problems?.let {
            val problemLiveList = bookmarkViewModel.getBookmarkProblemList(it)

            // Each emission builds a fresh adapter from the same problems and the latest bookmark
            // list, which replaces the previous adapter.
            problemLiveList.observe(viewLifecycleOwner) { bookmarkList ->
                val adapter = BriefCardExerciseAdapter(
                    it,
                    bookmarkList,
                    this
                )

                binding.exerciseList.adapter = adapter
            }
        }

        return binding.root
    }

    /**
     * Opens the problem again. Its result comes back to the callback registered in onCreate.
     */
    override fun onRetryProblem(info: ProblemInfo) {
        launcher.launch(info)
        Analytics.logEventWithSuffix(
            "retry",
            "exercise_result"
        )
    }

    override fun onNextProblem(problemInfo: ProblemInfo) {
        lifecycleScope.launch {
            // The direction of the toggle comes from the view model's current state: a bookmarked
            // problem is unsaved and any other problem is saved.
            if (bookmarkViewModel.isProblemBookmarked(problemInfo)) {
                val (resultBookmarkItem, _) = bookmarkViewModel.deleteProblemBookmark(problemInfo)
                    .getOrNull() ?: return@launch

                val id = resultBookmarkItem?.bookmarkId ?: return@launch

                // With the view gone (the user left), there is no list to patch; a new view loads
                // the stored bookmarks.
                val adapter = view?.let { binding.exerciseList.adapter } as? BriefCardExerciseAdapter

                if (adapter != null) {
                    //북마크의 아이디로 itemid(problemId)를 찾기
                    val bookmark = adapter.bookmarks.firstOrNull { bookmark ->
                        bookmark.bookmarkId == id
                    }

                    if (bookmark != null) {
                        //아이템 아이디(problemId) 찾기
                        val itemId = bookmark.itemId

                        //대상 제거
                        adapter.bookmarks.remove(bookmark)

                        // Rows follow adapter.problems, so the row is found by matching problem.id
                        // against that itemId. For example, itemId 42 sitting at problems[3]
                        // refreshes row 3.
                        val index = adapter.problems.indexOfFirst { problem ->
                            problem.id == itemId
                        }

                        if (index >= 0) {
                            // The payload false goes with removal and true goes with adding below.
                            // How each payload is drawn is up to the adapter.
                            adapter.notifyItemChanged(index, false)
                        }
                    }
                }

                // Feedback is given even when no row was patched, because the stored bookmark is
                // already gone.
                showToastResource(R.string.toast_card_unsaved)
                activity?.let {
                    // The sound runs in the activity's scope, so leaving this fragment does not
                    // cancel it.
                    it.lifecycleScope.launch(block = PlaySoundCoroutine(it, R.raw.music_vibe_turn_off))
                }
            } else {
                val (resultBookmarkItem, _) = bookmarkViewModel.addProblemBookmark(problemInfo)
                    .getOrNull() ?: return@launch

                val addedProblems = resultBookmarkItem?.problems ?: return@launch

                val adapter = view?.let { binding.exerciseList.adapter } as? BriefCardExerciseAdapter

                if (adapter != null) {
                    // One add can return several bookmarked problems. Each one is patched in only
                    // if it has a row in the adapter.
                    addedProblems.forEach { addedProblem ->
                        val index = adapter.problems.indexOfFirst { problem ->
                            problem.id == addedProblem.problemId
                        }

                        if (index >= 0) {
                            adapter.bookmarks.add(
                                Bookmark(
                                    bookmarkId = addedProblem.bookmarkId,
                                    insertedAt = addedProblem.insertedAt!!,
                                    type = BookmarkType.Problem.type,
                                    itemId = addedProblem.problemId
                                )
                            )

                            val problemIndex = adapter.problems.indexOf(adapter.problems[index])

                            if (problemIndex >= 0) {
                                adapter.notifyItemChanged(problemIndex, true)
                            }
                        }
                    }
                }

                showToastResource(R.string.toast_card_saved)
                activity?.let {
                    it.lifecycleScope.launch(block = PlaySoundCoroutine(it, R.raw.music_vibe_turn_on))
                }
            }
        }
    }

    //서버의 북마크 상태를 어댑터 목록에 반영함
    private suspend fun loadBookmarkState(problem: ProblemInfo) {
        // A failed lookup counts the same as no bookmark, so it can remove a bookmark that is
        // shown locally.
        val bookmark = bookmarkViewModel.findBookmark(
            problem.id,
            BookmarkType.Problem
        ).getOrNull()

        var isUpdated = false

        // Nothing to reconcile if the list has not been built yet or its view is gone.
        val adapter = view?.let { binding.exerciseList.adapter } as? BriefCardExerciseAdapter ?: return
        val isSavedInit = adapter.bookmarks.firstOrNull { item ->
            item.itemId == problem.id
        }

        // Only a disagreement changes the list. A bookmark that is stored but not shown is added
        // using the stored object. One that is shown but not stored has its local entry removed.
        // When both sides agree, the list is left as it is.
        if (isSavedInit == null && bookmark != null) {
            adapter.bookmarks.add(bookmark)
            isUpdated = true
        } else if (isSavedInit != null && bookmark == null) {
            adapter.bookmarks.remove(isSavedInit)
            isUpdated = true
        }

        val index = adapter.problems.indexOfFirst { item ->
            item.id == problem.id
        }

        // Nothing is redrawn when nothing changed or when the problem has no row.
        if (index >= 0 && isUpdated) {
            adapter.notifyItemChanged(index)
        }
    }
}
