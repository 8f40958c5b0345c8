/*
 * Builds page four of the subscription detail pages as three horizontal lists of pattern strings
 * that scroll on their own. Each list's RecyclerView is paired with a string array and gets an
 * adapter that repeats the array without end, a layout manager whose direction alternates by list
 * index, and spacing decoration. A coroutine tied to the view lifecycle then calls
 * autoScrollPatterns on it. Title, summary and description come from string resources.
 */
package com.jalnelia.mangolingo.fragments.payment.detail

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.LayoutSubscribeDetail4Binding
import app.binding.TwoTextViewsBinding
import app.subscribe.ui.autoScrollPatterns
import app.subscribe.ui.PatternCardSpacingDecoration
import app.subscribe.ui.SubscribeDetail4FragmentBase

class SubscribeDetail4Fragment : SubscribeDetail4FragmentBase() {
    override val pageNumber: Int = 4

    override fun createContentView(): View = LayoutSubscribeDetail4Binding.inflate(layoutInflater).apply {
        // Lists are matched to arrays by their order here, and forEachIndexed below takes its
        // direction from this order, so list1 is index 0.
        val patternLists = listOf(
            Pair(list1, resources.getStringArray(R.array.pattern_list_for_subscribe_detail_4_1).toList()),
            Pair(list2, resources.getStringArray(R.array.pattern_list_for_subscribe_detail_4_2).toList()),
            Pair(list3, resources.getStringArray(R.array.pattern_list_for_subscribe_detail_4_3).toList())
        )

        patternLists.forEachIndexed { i, (rv, patterns) ->
            rv.adapter = PatternAdapter(patterns)
            // Even indices (list1 and list3) get reverseLayout true, so each row starts from the
            // opposite end to the row next to it.
            rv.layoutManager = CustomLinearLayoutManager(requireContext(), i % 2 == 0)
            rv.addItemDecoration(PatternCardSpacingDecoration(rv))
            // With no item animator, rebinding items during automatic scrolling runs no item
            // change animations.
            rv.itemAnimator = null

            // 자동 스크롤 지정
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // The block runs only while the view lifecycle is at least STARTED, and it is
                // cancelled when the view is destroyed, so scrolling never outlives the view.
                autoScrollPatterns(rv)
            }
        }
    }.root

    override fun getTitle(): String = getString(R.string.title_subscribe_detail_4)
    override fun getSummary(): String = getString(R.string.sum_up_subscribe_detail_4)
    override fun getDescription(): CharSequence = getString(R.string.description_subscribe_detail_4)

    inner class PatternAdapter(private val patterns: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return PatternViewHolder(TwoTextViewsBinding.inflate(LayoutInflater.from(requireContext())))
        }

        // Reporting Int.MAX_VALUE items lets the list scroll practically without end; an empty
        // array reports zero, so onBindViewHolder never takes a modulo by zero.
        override fun getItemCount(): Int = if (patterns.isEmpty()) 0 else Int.MAX_VALUE // 무한 스크롤

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is PatternViewHolder) return
            // Positions wrap onto the array: with three patterns, position 7 shows index 7 % 3 =
            // 1.
            holder.binding.secondaryText.text = patterns[position % patterns.size]
        }

        inner class PatternViewHolder(val binding: TwoTextViewsBinding) : RecyclerView.ViewHolder(binding.root)
    }

    inner class CustomLinearLayoutManager(context: Context, eastStart: Boolean) : LinearLayoutManager(context, HORIZONTAL, eastStart) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
            // dpi 값을 통해 속도(ms/inch) 설정하여 smoothScroller 생성
            val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                // The direction comes from this layout manager, which takes its reverseLayout
                // setting into account.
                override fun computeScrollVectorForPosition(targetPosition: Int) =
                    this@CustomLinearLayoutManager.computeScrollVectorForPosition(targetPosition)

                // The result is milliseconds per pixel, which gives 3500 ms per inch on any
                // screen; at 420 dpi that is about 8.33 ms per pixel.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
                    3500.0f / displayMetrics.densityDpi
            }.apply { targetPosition = position }

            // RecyclerView.smoothScrollToPosition delegates here, so every smooth scroll request
            // on these lists moves at this fixed speed, whatever the distance.
            startSmoothScroll(smoothScroller)
        }
    }
}
