/*
 * Shows the patterns passed in the fragment arguments as cards: tapping a card opens a detail
 * dialog, and tapping its bookmark view adds or removes a pattern bookmark. onCreateView reads the
 * list and gets the existing bookmarks from the activity-scoped BookmarkViewModel. It builds a new
 * PatternAdapter from both each time that LiveData emits. A bookmark toggle checks the stored
 * state, updates the adapter's local bookmark list and redraws the row with a Boolean payload. A
 * "bookmark_changed" result from child fragments redraws every row from that local list.
 */
package app.review

import app.review.patterndetail.HiltReviewPatternsFragmentBase
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.autoCleared
import app.review.patterndetail.ReviewPatternDetailDialog
import app.ui.common.showToast
import app.ui.effects.PlaySoundCoroutine
import app.util.applyAlpha
import app.util.colorStateList
import app.util.debounce
import app.util.onSuccess
import app.util.setBoldMarkupText
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.AddedBookmarkItems
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPattern
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.databinding.FragmentReviewPatternsBinding
import app.binding.FrameOrLinearBinding
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel
import kotlinx.coroutines.launch

class ReviewPatternsFragment : HiltReviewPatternsFragmentBase() {
    private val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    private val patternInfoViewModel: PatternInfoViewModel by viewModels()

    var binding: FragmentReviewPatternsBinding by autoCleared()
    /**
     * Holds the most recently shown detail dialog; it is assigned in the card click handler.
     */
    var patternDialog: ReviewPatternDetailDialog? = null

    /**
     * runCatching turns any exception from parseColor, including one from a missing argument or an
     * unparsable string, into null. Every row bind calls this, so the string is parsed again for
     * each row.
     */
    fun getThemeColor(): Int? {
        return runCatching { Color.parseColor(arguments?.getString("args_theme_color")) }.getOrNull()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_review_patterns, container, false)
        binding = FragmentReviewPatternsBinding.bind(rootView)
        binding.list.layoutManager = LinearLayoutManager(inflater.context)
        // If "pattern_list" is absent, no adapter or result listener is set and the list stays
        // empty. Each emission replaces the whole adapter, so bookmarks added locally to the
        // previous adapter are replaced by the emitted list.
        arguments?.getParcelableArrayList<PatternInfo>("pattern_list")?.toList()?.let { list ->
            bookmarkViewModel.init(list).observe(viewLifecycleOwner) { bookmarks ->
                binding.list.adapter = PatternAdapter(list, bookmarks.toMutableList())
            }
            // The listener is tied to the view lifecycle. The detail dialog is shown on
            // childFragmentManager, so its results arrive here.
            childFragmentManager.setFragmentResultListener(
                "bookmark_changed",
                viewLifecycleOwner
            ) { _, _ ->
                binding.list.adapter?.notifyDataSetChanged()
            }
        }
        return binding.root
    }

    /**
     * launchWhenStarted suspends until the fragment is at least STARTED. The row is marked
     * selected before the request runs. The returned pattern is added to bookmarks only on
     * success, so a later full bind keeps the row selected.
     */
    private fun addBookmark(patternInfo: PatternInfo) {
        lifecycleScope.launchWhenStarted {
            showToast(R.string.toast_card_saved)
            activity?.let { PlaySoundCoroutine(it, R.raw.music_vibe_turn_on) }
            (binding.list.adapter as? PatternAdapter)?.setBookmarkState(patternInfo)
            bookmarkViewModel.addPatternBookmark(patternInfo).onSuccess {
                // Only the first element of the success value is used, cast to AddedBookmarkItems,
                // and only its first returned pattern is appended.
                val addedPattern = it.first as AddedBookmarkItems
                addedPattern.patterns?.firstOrNull()?.let { bookmarkPattern ->
                    (binding.list.adapter as? PatternAdapter)?.apply {
                        bookmarks.add(bookmarkPattern)
                        val patternId = bookmarkPattern.patternId
                        // The row is found by pattern id, not by position in bookmarks.
                        val index = patternList.indexOfFirst { info -> info.id == patternId }
                        notifyItemChanged(index, true)
                    }
                }
            }
        }
    }

    /**
     * The row is redrawn unselected before the view model call, so the UI does not wait for the
     * deletion.
     */
    private fun deleteBookmark(patternInfo: PatternInfo) {
        lifecycleScope.launchWhenStarted {
            (binding.list.adapter as? PatternAdapter)?.removeBookmark(patternInfo)
            bookmarkViewModel.deletePatternBookmark(patternInfo)
        }
    }

    // Adds the pattern to the bookmarks or removes it, depending on its stored state
    private fun bookmark(patternInfo: PatternInfo) {
        lifecycleScope.launch {
            if (bookmarkViewModel.isBookmarked(patternInfo.id, BookmarkType.Pattern)) {
                // addBookmark and deleteBookmark launch their own coroutines, so this coroutine
                // ends right after the check.
                deleteBookmark(patternInfo)
            } else {
                addBookmark(patternInfo)
            }
        }
    }

    /**
     * patternList is fixed for the adapter's life. A row is shown selected when any entry in
     * bookmarks has a patternId equal to its id.
     */
    inner class PatternAdapter(
        val patternList: List<PatternInfo>,
        val bookmarks: MutableList<BookmarkPattern>
    ) :
        RecyclerView.Adapter<PatternHolder>() {

        /**
         * Sends payload true without touching bookmarks, so only the partial bind changes the
         * selected state.
         */
        fun setBookmarkState(patternInfo: PatternInfo) {
            val patternInfoIndex = patternList.indexOfFirst { it.id == patternInfo.id }
            notifyItemChanged(patternInfoIndex, true)
        }

        /**
         * Removes only the first matching bookmark. The row is redrawn with false even when no
         * bookmark matched.
         */
        fun removeBookmark(patternInfo: PatternInfo) {
            val patternInfoIndex = patternList.indexOfFirst { it.id == patternInfo.id }
            val bookmarkIndex = bookmarks.indexOfFirst { it.patternId == patternInfo.id }
            if (bookmarkIndex >= 0) bookmarks.removeAt(bookmarkIndex)
            notifyItemChanged(patternInfoIndex, false)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatternHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.brief_card_pattern_in_result, parent, false)
            // The inflated root must be a ViewGroup, or the cast throws.
            val frameOrLinearBinding = FrameOrLinearBinding(view as ViewGroup, view.findViewById(R.id.bookmark), view.findViewById(R.id.shadow), view.findViewById(R.id.title), view.findViewById(R.id.subtitle), 0)
            // Listeners are attached once per holder and read bindingAdapterPosition at click
            // time, so a recycled holder acts on its current row.
            return PatternHolder(frameOrLinearBinding).also { holder ->

                holder.itemView.setOnClickListener(debounce(lifecycleScope) {
                    // bindingAdapterPosition is NO_POSITION (-1) while the adapter is being
                    // updated; the range check skips such clicks.
                    if (holder.bindingAdapterPosition in patternList.indices) {
                        val pattern = patternList[holder.bindingAdapterPosition]
                        val patternDetail = ReviewPatternDetailDialog()
                        patternDetail.arguments = bundleOf("pattern_info" to pattern)
                        patternDialog = patternDetail
                        patternDetail.show(childFragmentManager, null)
                    }
                })

                frameOrLinearBinding.top.setOnClickListener(debounce(lifecycleScope) {
                    // Only NO_POSITION is rejected here, unlike the card click, which also checks
                    // the index range.
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        val pattern = patternList[holder.bindingAdapterPosition]
                        bookmark(pattern)
                    }
                })
            }
        }

        override fun getItemCount(): Int = patternList.size

        override fun onBindViewHolder(holder: PatternHolder, position: Int) {
            if (position in patternList.indices) {
                val patternInfo = patternList[position]
                val bookmarked = bookmarks.any { it.patternId == patternInfo.id }
                holder.binding.top.isSelected = bookmarked
                holder.binding.title.setBoldMarkupText(patternInfo.displayString)

                // Colours are applied in a coroutine that waits for STARTED, so rows bound earlier
                // get their colours later.
                lifecycleScope.launchWhenStarted {
                    val argsColor = getThemeColor()
                    // For example, with a valid argument colour, the title, subtitle tint and base
                    // of the shadow all use it. Without one, they fall back to
                    // pattern_intro_theme_0_main, dark_100 and pattern_intro_theme_0_main_shadow.
                    val themeColor = argsColor
                        ?: resources.getColor(R.color.pattern_intro_theme_0_main, null)
                    holder.binding.subtitle.backgroundTintList =
                        colorStateList(argsColor ?: resources.getColor(R.color.dark_100, null))
                    holder.binding.title.setTextColor(themeColor)
                    val prevShadowColor = argsColor?.applyAlpha(5)
                        ?: resources.getColor(R.color.pattern_intro_theme_0_main_shadow, null)
                    (holder.binding.bottom as ConstraintLayout).backgroundTintList =
                        colorStateList(prevShadowColor)
                }
            }
        }

        override fun onBindViewHolder(
            holder: PatternHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // Empty payloads mean a full bind. Otherwise only Boolean payloads are applied,
            // setting the selected state and leaving the title and colours as they were.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        is Boolean -> holder.binding.top.isSelected = payload
                    }
                }
            }
        }
    }

    inner class PatternHolder(val binding: FrameOrLinearBinding) :
        RecyclerView.ViewHolder(binding.container)
}
