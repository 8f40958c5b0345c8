package com.jalnelia.mangolingo.fragments.lesson.checkup_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.databinding.BriefCardPatternInResultBinding
import app.common.core.databinding.FragmentReviewPatternsBinding
import app.common.core.viewmodel.BookmarkViewModel
import app.common.core.viewmodel.lesson.CheckUpEndViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.BookmarkPattern
import com.jalnelia.mangolingo.data.PatternInfo
import com.jalnelia.mangolingo.data.parser
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.db.screenProperties
import com.jalnelia.mangolingo.repositories.CompleteCheckupTestData

class ReviewPatternsFragment : Fragment() {

    private lateinit var binding: FragmentReviewPatternsBinding
    private val checkUpViewModel: CheckUpEndViewModel by activityViewModels()
    private val bookmarkViewModel: BookmarkViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReviewPatternsBinding.inflate(inflater, container, false)
        binding.list.layoutManager = LinearLayoutManager(inflater.context)

        val bookmarkColor = resources.getColor(R.color.color_tone_b02, null)
        val bookmarkColor2 = resources.getColor(R.color.color_tone_a02, null)
        // Test info comes from the "complete_checkup_test_data" argument when it is present;
        // otherwise, including when there are no arguments at all, it comes from
        // loadCheckUpTestInfo on the activity-scoped view model.
        val data = arguments?.getParcelable<CompleteCheckupTestData>("complete_checkup_test_data")
        val testInfo = data?.checkUpTestInfo ?: checkUpViewModel.loadCheckUpTestInfo()
        val patterns = testInfo.patterns
        // With null patterns no adapter is ever set, so the list stays empty and the bookmark
        // observers in q0 find no PatternAdapter and do nothing.
        if (patterns != null) {
            val data = patterns.toList()
            // A new adapter is built on each emission of the bookmark query, replacing the earlier
            // one with a fresh bookmark list; a null result gives an empty list, so every row
            // starts unselected.
            bookmarkViewModel.loadBookmark(data).observe(viewLifecycleOwner) { dbResult ->
                val bookmarks = dbResult?.map { bookmark ->
                    parser.g(bookmark.data, BookmarkPattern::class.java)
                }?.toMutableList()
                binding.list.adapter = PatternAdapter(data, bookmarks ?: mutableListOf())
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            // The back press waits until the fragment's lifecycle reaches the resumed state.
            lifecycleScope.launchWhenResumed {
                activity?.onBackPressed()
            }
        }
        return binding.root
    }

    override fun o0() {
        super.o0()
        // Runs after the superclass step and logs a "visit" event for the "result_checkup" screen
        // each time o0 is called.
        sendVisitEvent()
    }

    override fun q0() {
        super.q0()
        // Only the first pattern of each emission is applied, and the safe cast drops emissions
        // that arrive while no PatternAdapter is attached.
        bookmarkViewModel.addedBookmarkItems.observe(viewLifecycleOwner) {
            if (it.patterns != null) {
                val pattern = it.patterns.firstOrNull()
                if (pattern != null) {
                    // Reads binding, so it relies on onCreateView having assigned it before these
                    // observers fire.
                    this@ReviewPatternsFragment.binding.list.apply {
                        (adapter as? PatternAdapter)?.addBookmark(
                            pattern
                        )
                    }
                }
            }
        }
        bookmarkViewModel.deletedBookmarkItem.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                this@ReviewPatternsFragment.binding.list.apply {
                    val patternAdapter = (adapter as? PatternAdapter) ?: return@observe
                    // The local bookmark is found by bookmarkId and then mapped to a row by its
                    // patternId; for example, a deleted item with bookmarkId 7 and a local
                    // bookmark {bookmarkId 7, patternId 3} removes that bookmark and refreshes the
                    // row whose pattern id is 3.
                    val target = patternAdapter.bookmarks.firstOrNull {
                        it.bookmarkId == item.bookmarkId
                    }
                    if (target != null) patternAdapter.bookmarks.remove(target)
                    val index = patternAdapter.patterns.indexOfFirst {
                        // When no local bookmark matched, the predicate is false for every row, so
                        // index is -1 and no row is refreshed.
                        target != null && it.id == target.patternId
                    }
                    if (index >= 0) {
                        // The false payload goes to the partial bind, which only clears the
                        // bookmark button's selection and leaves the text alone.
                        patternAdapter.notifyItemChanged(index, false)
                    }
                }
            }
        }
    }

    private fun sendVisitEvent() {
        logEvent("visit", screenProperties("result_checkup"))
    }

    override fun r0() {
        // Observers are removed before the superclass step, using the same viewLifecycleOwner they
        // were registered with.
        bookmarkViewModel.addedBookmarkItems.removeObservers(viewLifecycleOwner)
        bookmarkViewModel.deletedBookmarkItem.removeObservers(viewLifecycleOwner)
        super.r0()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    class PatternViewHolder(val binding: BriefCardPatternInResultBinding) : RecyclerView.ViewHolder(binding.root)

    // adapter
    inner class PatternAdapter(
        val patterns: List<PatternInfo>,
        val bookmarks: MutableList<BookmarkPattern>
    ) : RecyclerView.Adapter<PatternViewHolder>() {
        /**
         * Row count follows patterns, which is fixed at construction, while bookmarks is changed
         * in place by addBookmark, updateBookmarkState and the fragment's delete observer.
         */
        override fun getItemCount(): Int = patterns.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatternViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = BriefCardPatternInResultBinding.inflate(inflater, parent, false)
            return PatternViewHolder(binding).apply {
                itemView.setOnClickListener {
                    // With no payload, a tap on a row triggers a full rebind of that position.
                    notifyItemChanged(adapterPosition)
                }

                binding.bookmarkButton.setOnClickListener {
                }
            }
        }

        override fun onBindViewHolder(holder: PatternViewHolder, position: Int) {
            if (position < 0 || patterns.size <= position) return
            val data = patterns[position]
            // any() only checks existence, so duplicate bookmarks for one pattern still show a
            // single selected button.
            holder.binding.bookmarkButton.isSelected = bookmarks.any { it.patternId == data.id }
            holder.binding.content.text = data.displayString
        }

        override fun onBindViewHolder(holder: PatternViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
                return
            }
            val binding = holder.binding
            // Only Boolean payloads are applied, as the button's selected state; other types are
            // ignored, and when several Booleans are queued the last one wins.
            payloads.forEach {
                when (it) {
                    is Boolean -> {
                        binding.bookmarkButton.isSelected = it
                    }
                }
            }
        }

        fun updateBookmarkState(
            patternInfo: PatternInfo,
            hasBookmarked: Boolean = false
        ) {
            // For example, with pattern ids [1, 2, 3], patternInfo id 2, hasBookmarked false and
            // bookmarks [{patternId 2}], the bookmark is removed and row 1 is refreshed with
            // payload false; with true, nothing is added and row 1 is only shown as selected.
            val index = patterns.indexOfFirst { it.id == patternInfo.id }
            // the matching bookmark is dropped only when hasBookmarked is false
            val bookmarkIndex =
                if (hasBookmarked) -1 else bookmarks.indexOfFirst { it.patternId == patternInfo.id }
            if (bookmarkIndex >= 0) {
                bookmarks.removeAt(bookmarkIndex)
            }
            notifyItemChanged(index, hasBookmarked)
        }

        fun addBookmark(bookmarkPattern: BookmarkPattern) {
            // No duplicate check is made, so adding the same pattern twice leaves two entries, and
            // a single delete then keeps the row selected.
            bookmarks.add(bookmarkPattern)
            val index = patterns.indexOfFirst { it.id == bookmarkPattern.patternId }
            notifyItemChanged(index, true)
        }
    }
}
