/*
 * Shows a horizontal pager of topic pages with linked tabs, and rebuilds the adapter and tab links
 * each time the topic list changes. The view model's list, or a default list when that is null or
 * empty, feeds a pager adapter. Page 0 is a training game list and each later page is a sub list
 * for one topic. The old tab mediator is detached before a new one is attached, so only one links
 * the tabs and the pager at a time. Before that, two colour tone lists are shuffled in place from
 * a stored seed, and alarm updates go to a handler given this fragment.
 */
package com.jalnelia.mangolingo.fragments.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.topic.TopicInfo
import com.jalnelia.mangolingo.databinding.FragmentMainTopicsBinding
import com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel
import com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel
import app.popup.ColorTonePalette
import app.hilt.fragments2.BaseMainTopicsFragment
import app.hilt.fragments2.SubTopicListFragment
import app.hilt.fragments2.TopicAlarmHandler
import app.hilt.fragments2.TrainingGameListFragment
import binding.autoCleared
import java.util.Random

class MainTopicsFragment : BaseMainTopicsFragment() {
    private val topicListViewModel: TopicListViewModel by activityViewModels()
    val alarmViewModel: AlarmViewModel by activityViewModels()
    var binding by autoCleared<FragmentMainTopicsBinding>()
    private lateinit var pagerAdapter: TopicPagerAdapter
    private var tabMediator: TabLayoutMediator? = null

    private inner class TopicPagerAdapter(
        fragment: Fragment,
        private val topicInfo: List<TopicInfo>
    ) : FragmentStateAdapter(fragment) {
        override fun containsItem(itemId: Long): Boolean = true
        /**
         * One extra page is added for the fixed leading tab, so 3 topics give 4 pages.
         */
        override fun getItemCount(): Int = topicInfo.size + 1

        override fun getItemId(position: Int): Long = position.toLong()

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                // 0번째 탭은 별도 화면
                TrainingGameListFragment()
            } else {
                // 나머지 탭은 토픽별 화면
                SubTopicListFragment().apply {
                    // Pages are offset by one from topics, so position 2 passes topic_index 1 and
                    // the name of topics[1].
                    arguments = bundleOf(
                        "topic_index" to (position - 1),
                        "topic_name" to topicInfo[position - 1].topicName
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val localBinding = FragmentMainTopicsBinding.bind(
            inflater.inflate(R.layout.fragment_main_topics, container, false)
        )
        binding = localBinding
        // Each list gets its own Random built from this seed, so the same seed gives the same
        // order each time the view is created.
        val color: Long = topicListViewModel.colorRepository.getColorSeed()
        val colorToneLists = ColorTonePalette.getColorToneLists(inflater.context)
        // The day's seed orders both tone lists, so the topic pages share one colour order.
        (colorToneLists.first as MutableList<Int>).shuffle(Random(color))
        (colorToneLists.second as MutableList<Int>).shuffle(Random(color))

        binding.topicContainer.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        //node. 주제 list.
        topicListViewModel.getTopicList().observe(viewLifecycleOwner) {
            val topics = if (it.isNullOrEmpty()) topicListViewModel.getDefaultTopicArray()
            else it
            // A fresh adapter is made on each emission, so the pages are created again for the new
            // list.
            pagerAdapter = TopicPagerAdapter(this, topics)
            binding.topicContainer.adapter = pagerAdapter
            // The mediator from an earlier emission is detached first, so it stops updating tabs
            // for the replaced adapter.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(binding.tab, binding.topicContainer) { tab, position ->
                if (position == 0) {
                    tab.text = "스토리"
                } else {
                    // Subtracting one matches the adapter's offset, so each tab title names the
                    // topic shown on its page.
                    tab.text = topics[position - 1].topicName
                }
            }.also { it.attach() }
        }
        // A pending topic alarm brings the pager back to its first page.
        alarmViewModel.checkUpAlarm.observe(viewLifecycleOwner) {
            // A new handler is built for each emitted value and given this fragment to act on.
            TopicAlarmHandler(it, this).handle()
        }

        return binding.root
    }
}
