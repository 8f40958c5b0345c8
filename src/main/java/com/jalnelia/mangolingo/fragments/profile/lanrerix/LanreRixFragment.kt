/*
 * Shows the problems whose last recorded answer is false, built from two sources that arrive
 * independently: the problem bookmarks observed through BookmarkViewModel and the user's problem
 * list fetched through UserProblemRepository. Each source stores its result in a field and calls
 * refresh, which returns early until both are present and then builds a new adapter. The watch-ad
 * cover is set both by refresh and by the rewarded-ad availability observer, so whichever runs
 * last decides it. Coming back from a retried lesson fetches the problems again.
 */
package com.jalnelia.mangolingo.fragments.profile.lanrerix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics2.Analytics
import app.binding.FragmentLanreRixBinding
import app.binding.ItemLanreRixBinding
import app.ui.effects.createLoadingDialog
import app.userproblem.UserProblemRepository
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo
import com.jalnelia.mangolingo.fragments.ad.WatchAdMessageFragment
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import kotlinx.coroutines.launch
import lanrerix.LanreRixBaseFragment
import lanrerix.WrongAnswerLessonContract
import lanrerix.toggleBookmark

/**
 * The wrong-answer note: the problems whose last answer was wrong, newest first. A tap retries the
 * problem as a lesson, the toggle bookmarks it; while a rewarded ad can unlock the note (no
 * subscription), the list stays covered until the ad is watched.
 */
class LanreRixFragment : LanreRixBaseFragment() {
    /**
     * Set in onCreateView; refresh returns early when view is null, so the binding is not read
     * without a view.
     */
    var binding: FragmentLanreRixBinding by autoCleared()
    /**
     * Both view models are held as Lazy values, hence the .value at each use; this one is scoped
     * to the activity, the rewarded-ad one below to this fragment.
     */
    val bookmarkViewModel = activityViewModels<BookmarkViewModel>()
    val rewardedAdViewModel = viewModels<RewardedAdViewModel>()

    /**
     * Replaced by each refresh and cleared in onDestroyView; the ad observer reads its items to
     * decide the lock.
     */
    var adapter: LanreRixAdapter? = null
    val lanreRixAdapter: LanreRixAdapter? get() = adapter
    /**
     * At most one dialog at a time: loadProblems creates it only when none exists, and both the
     * end of a load and onDestroyView dismiss and clear it.
     */
    var loadingDialog: AlertDialog? = null
    /**
     * Registered in onCreate, since an activity-result launcher has to be registered before the
     * fragment is started; each problem row launches it.
     */
    lateinit var lanreRixLessonLauncher: ActivityResultLauncher<UserProblemInfo>

    /** The problem bookmarks; null until loaded. */
    var bookmarkList: List<Bookmark>? = null

    /** Whether the user's problems are loaded from the server. */
    var isSubscribed = false

    @JvmField var noteListener: NoteListener? = null

    /** Told which problem to show (by its id). */
    interface NoteListener {
        fun select(id: Long)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the retried lesson returns, logs the done event with the result bundle and reloads,
        // so the list reflects the latest answers.
        lanreRixLessonLauncher = registerForActivityResult(WrongAnswerLessonContract()) { bundle ->
            Analytics.logSuffixedEvent("done", "review_mypage", bundle)
            loadProblems()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated detached; the framework attaches the returned root to the container.
        binding = FragmentLanreRixBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the watch-ad message into the cover's container, passing the reward unit id and
        // message text as arguments; replace swaps out any fragment already in that container.
        childFragmentManager.beginTransaction().replace(
            R.id.message_container_watch_ad,
            WatchAdMessageFragment::class.java,
            bundleOf(
                "args_fragment_name" to "LanreRixFragment", "args_parent_level" to 1,
                "args_unit_id" to getString(R.string.reward_lanrerix),
                "args_message" to getString(R.string.message_watch_ad_and_check_study_note),
            ),
        ).commit()
        // Locks only when an ad is available and the current adapter has at least one problem;
        // with no adapter yet the cover stays hidden until refresh decides.
        rewardedAdViewModel.value.lanreRixRewardedAdAvailable.observe(viewLifecycleOwner) { available ->
            setLocked(available == true && adapter?.items?.isNotEmpty() == true)
        }
        // Each new bookmark list is stored and triggers refresh, which rebuilds the adapter with
        // it, so a toggled bookmark shows once this LiveData emits again.
        bookmarkViewModel.value.getBookmarkList(listOf(BookmarkType.Problem)).observe(viewLifecycleOwner) {
            bookmarkList = it
            refresh()
        }
        // Runs for every new view, so returning to the fragment fetches the problems again.
        loadProblems()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreenView("mypage_lanrerix", null)
    }

    override fun onDestroyView() {
        // Dismissed before super so the dialog does not outlive the view; the adapter is dropped
        // because the next view gets a new one from refresh.
        loadingDialog?.dismiss()
        loadingDialog = null
        adapter = null
        super.onDestroyView()
    }

    internal fun loadProblems() {
        // Reuses the dialog already showing when a second load starts, for example a lesson result
        // arriving during the first load.
        if (loadingDialog == null) loadingDialog = createLoadingDialog(requireContext(), true)
        // Launched in the fragment's lifecycleScope, not the view's, so the load can finish after
        // the view is gone; refresh then skips the UI.
        lifecycleScope.launch {
            val user = bookmarkViewModel.value.userRepository.getUser()
            // Only success is kept here: refresh reads the list itself from
            // UserProblemRepository.userProblems, and a failure leaves isSubscribed false so the
            // list is not shown.
            isSubscribed = UserProblemRepository.getUserProblemList(user).isSuccess
            loadingDialog?.dismiss()
            loadingDialog = null
            refresh()
        }
    }

    /** Lists the problems whose last answer was wrong, once the problems and bookmarks are loaded. */
    fun refresh() {
        // Until the bookmarks arrive there is nothing to build; the bookmark observer calls
        // refresh again when they do.
        val bookmarks = bookmarkList ?: return
        if (!isSubscribed || view == null) return
        // A problem counts only when its answer list exists and its last entry is false: [true,
        // false] is listed, while [false, true], an empty list or null are not.
        val wrong = UserProblemRepository.userProblems.filter { it.answerList?.lastOrNull() == false }
        // The header row still shows with a count of 0 while the no-items view is visible.
        binding.noItems.isVisible = wrong.isEmpty()
        // The adapter gets its own copies of both lists.
        adapter = LanreRixAdapter(ArrayList(wrong), bookmarks.toMutableList())
        binding.recycler.adapter = adapter
        // Same lock rule as the ad observer, applied to the new list.
        setLocked(rewardedAdViewModel.value.lanreRixRewardedAdAvailable.value == true && wrong.isNotEmpty())
    }

    /**
     * The cover and the watch-ad message are always shown or hidden together.
     */
    fun setLocked(locked: Boolean) {
        binding.adLockCover.isVisible = locked
        binding.messageContainerWatchAd.isVisible = locked
    }

    /** Row 0 is the header with the count; problem i is at position i + 1. */
    inner class LanreRixAdapter(val items: ArrayList<UserProblemInfo>, @JvmField val bookmarks: MutableList<Bookmark>) :
        RecyclerView.Adapter<LanreRixAdapter.LanreRixViewHolder>() {
        @JvmField val problemList: List<UserProblemInfo> = items
        val problems: List<UserProblemInfo> get() = items
        @JvmField val fragment: LanreRixFragment = this@LanreRixFragment

        inner class LanreRixViewHolder(val binding: ItemLanreRixBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * One more than the problems for the header, so three wrong problems give four rows and an
         * empty list gives one.
         */
        override fun getItemCount(): Int = items.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanreRixViewHolder =
            LanreRixViewHolder(ItemLanreRixBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: LanreRixViewHolder, position: Int) {
            // Rows are recycled between header and problem positions, so the header branch hides
            // the bookmark and clears the click listener, and the problem branch sets both again.
            if (position == 0) {
                holder.binding.text.text = getString(R.string.lanre_rix_header, items.size)
                holder.binding.bookmark.isVisible = false
                holder.binding.root.setOnClickListener(null)
                return
            }
            val problem = items[position - 1]
            val data = problem.simpleProblem?.problemData
            // Shows the sentence when the problem data has one, otherwise its word; with neither,
            // or with no data, the text is null.
            holder.binding.text.text = (data?.get("sentence") ?: data?.get("word"))?.asString
            // Bookmarked when any bookmark's itemId equals the problem's simple-problem id; this
            // state is read at bind time.
            val bookmarked = bookmarks.any { it.itemId == problem.simpleProblem?.id }
            holder.binding.bookmark.isVisible = true
            holder.binding.bookmark.isSelected = bookmarked
            holder.binding.bookmark.setOnClickListener {
                // Runs in the fragment's lifecycleScope and passes the state shown at bind time.
                lifecycleScope.launch { toggleBookmark(this@LanreRixFragment, problem, bookmarked) }
            }
            // Starts the retry lesson; its result comes back through the callback registered in
            // onCreate.
            holder.binding.root.setOnClickListener { lanreRixLessonLauncher.launch(problem) }
        }
    }
}
