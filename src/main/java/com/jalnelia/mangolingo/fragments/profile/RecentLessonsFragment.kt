/*
 * Shows the user's lesson history screen. The fragment inflates its layout, sets slide transitions
 * and a back button, and on each start loads failed lessons from HistoryViewModel and hands them
 * to handleFailedResult. LessonItemAdapter builds a list whose row 0 is a medal summary board and
 * whose later rows are history entries, each offset by one from its list index. Tapping a history
 * row builds a LessonSelection and launches it through resultLauncher, whose results go to
 * handleLessonResult. The board's button instead sends a navigation event to the home container
 * carrying the LESSON_HISTORY card type.
 */
package com.jalnelia.mangolingo.fragments.profile

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import app.common.core.databinding.FragmentRecentLessonsBinding
import app.common.core.databinding.ItemLessonHistoryBinding
import app.common.core.databinding.ItemMedalStatusBoardBinding
import app.common.core.ui.home.cards.HomeCardPackType
import app.common.core.ui.lessons.LessonAdapter
import app.common.core.ui.lessons.LessonResultContract
import app.common.core.ui.lessons.LessonSelection
import app.common.core.ui.lessons.handleFailedResult
import app.common.core.ui.lessons.handleLessonResult
import app.common.core.utils.DatePattern
import app.common.core.viewmodels.PaywallViewModel
import app.common.core.viewmodels.main.MainViewModel
import app.common.core.viewmodels.profile.HistoryViewModel
import app.common.core.viewmodels.profile.NavigationViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.LessonIdStatusList
import com.jalnelia.mangolingo.db.HistoryCounts
import com.jalnelia.mangolingo.db.LessonHistoryInfo
import com.jalnelia.mangolingo.db.logScreen
import com.jalnelia.mangolingo.db.pickRandomString
import com.jalnelia.mangolingo.db.showToolTip
import com.jalnelia.mangolingo.viewmodels.main.ObveRioInfo
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random
import kotlinx.coroutines.launch

class RecentLessonsFragment : Fragment() {
    private val mainViewModel: MainViewModel by activityViewModels()
    private val paywallViewModel: PaywallViewModel by activityViewModels()
    private val historyViewModel: HistoryViewModel by activityViewModels()
    private val navViewModel: NavigationViewModel by activityViewModels()

    /**
     * launchWhenResumed holds the launch until the fragment is resumed, so a tap that arrives
     * while it is not resumed waits instead of starting the lesson right away.
     */
    private fun startLesson(lessonSelection: LessonSelection) {
        lifecycleScope.launchWhenResumed {
            resultLauncher.launch(lessonSelection)
        }
    }

    private lateinit var resultLauncher: ActivityResultLauncher<LessonSelection>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because the Activity Result API requires launchers to
        // be registered before the fragment is started; startLesson relies on this lateinit
        // already being set.
        resultLauncher = registerForActivityResult(LessonResultContract()) { result ->
            // 결과가 돌아온 후 실행됩니다.
            lifecycleScope.launch {
                handleLessonResult(this@RecentLessonsFragment, result)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val cardType = if (ObveRioInfo.fromBundle(arguments)?.type != null) HomeCardPackType.LESSON_HISTORY else null

        binding = FragmentRecentLessonsBinding.inflate(inflater)

        // The enter slide plays unless the "no_animation" argument is true; missing arguments or a
        // missing key count as false. The return slide is set in every case.
        if (!(arguments?.getBoolean("no_animation", false) == true)) {
            sharedElementEnterTransition = Slide(Gravity.END).addTarget(binding.root)
        }
        sharedElementReturnTransition = Slide(Gravity.END).addTarget(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        return binding.root
    }

    private var skipNextRefresh = false

    override fun onResume() {
        super.onResume()
        logScreen("mypage_lessons")
    }

    override fun onStart() {
        super.onStart()
        // When the flag is set, exactly one start skips the reload and clears it, so the next
        // start reloads again.
        if (skipNextRefresh) {
            skipNextRefresh = false
            return
        }

        pageIndex = 1
        // Observation is tied to the view lifecycle, and each emitted value is handled in its own
        // coroutine.
        historyViewModel.loadFailedLessons().observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                handleFailedResult(this@RecentLessonsFragment, it)
            }
        }
    }

    lateinit var binding: FragmentRecentLessonsBinding
    private var lessonAdapter: LessonAdapter? = null
    lateinit var toolTipPopUp: PopupWindow


    companion object {
        const val defaultLessonId = 0
    }

    private var pageIndex: Int = 1

    override fun onPause() {
        super.onPause()
        // toolTipPopUp is assigned only when the medal board binds, so this check avoids touching
        // an unset lateinit when pausing before the board has appeared.
        if (::toolTipPopUp.isInitialized) {
            toolTipPopUp.dismiss()
        }
    }

    /**
     * Rows are laid out as position 0 for the medal board and position n for
     * lessonHistoryInfoList[n - 1]. historyCount feeds the board's counters, and the first
     * lessonIdStatusList entry picks the board's message.
     */
    inner class LessonItemAdapter(
        private val lessonHistoryInfoList: ArrayList<LessonHistoryInfo>,
        private val lessonIdStatusList: LessonIdStatusList?,
        private val historyCount: HistoryCounts,
        private val showMedalBoard: Boolean,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private inner class MedalBoardViewHolder(val binding: ItemMedalStatusBoardBinding) : RecyclerView.ViewHolder(binding.root)

        private inner class LessonHistoryViewHolder(val binding: ItemLessonHistoryBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            /**
             * View type 1 comes only from position 0. Any other type creates a history row.
             */
            return when (viewType) {
                1 -> {
                    val binding = ItemMedalStatusBoardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    MedalBoardViewHolder(binding).apply {
                        // The coach box shows only when the status list has entries. The message
                        // is a random title chosen by the first entry's medal: 0 uses the
                        // fail-title array, and any other value uses the not-achieved array.
                        binding.coachBox.isVisible = !(lessonIdStatusList?.list.isNullOrEmpty())
                        lessonIdStatusList?.list?.firstOrNull()?.let {
                            val status = it.medal
                            binding.message.text =
                                resources.getStringArray(
                                    if (status == 0) {
                                        R.array.alarm_recent_fail_lesson_title
                                    } else {
                                        R.array.alarm_recent_not_achieve_lesson_title
                                    }
                                ).pickRandomString(Random)
                            binding.buttonBoxButton.setText(R.string.get_started)
                            binding.buttonBoxButton.setOnClickListener {
                                lifecycleScope.launch {
                                    navViewModel.navEvent(R.id.homeContainerFragment, Bundle().apply {
                                        ObveRioInfo.putObveRioTypeIntoBundle(this, HomeCardPackType.LESSON_HISTORY)
                                    })
                                }
                            }
                        }
                    }
                }
                else -> {
                    val binding = ItemLessonHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    LessonHistoryViewHolder(binding).apply {
                        binding.root.setOnClickListener {
                            // Subtracting one skips the board row, so adapter position 3 maps to
                            // list index 2. The bounds check also rejects an unbound holder, whose
                            // position of -1 becomes -2.
                            val pos = bindingAdapterPosition - 1
                            if (pos >= 0 && lessonHistoryInfoList.size > pos) {
                                val lessonHistoryInfo = lessonHistoryInfoList[pos]
                                // With 5 entries, tapping list index 0 passes 5 and tapping index
                                // 4 passes 1.
                                startLesson(
                                    LessonSelection(
                                        // pos + 1 == 1이 가장 최신 레슨 이므로 큰 숫자가 최신 레슨 입니다.
                                        // lesson pattern을 display할 때도 큰 숫자가 최신 레슨 입니다.
                                        lessonHistoryInfoList.size - pos, lessonHistoryInfo.lessonId, lessonHistoryInfo.medal
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * The extra item is the board, so an empty history still shows one row.
         */
        override fun getItemCount() = lessonHistoryInfoList.size + 1

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> 1
                else -> {
                    2
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is MedalBoardViewHolder -> {
                    // Labels are plural only when the count exceeds 1: 0 or 1 gives "Gold", and 2
                    // gives "Golds".
                    val (gold, silver, bronze) = historyCount.run { Triple(medalGold.toInt(), medalSilver.toInt(), medalBronze.toInt()) }
                    holder.binding.countGold.text = gold.toString()
                    holder.binding.countSilver.text = silver.toString()
                    holder.binding.countBronze.text = bronze.toString()
                    holder.binding.footGold.text = if (gold > 1) "Golds" else "Gold"
                    holder.binding.footSilver.text = if (silver > 1) "Silvers" else "Silver"
                    holder.binding.footBronze.text = if (bronze > 1) "Bronzes" else "Bronze"

                    lifecycleScope.launch {
                        // The returned popup is kept so onPause can dismiss it. Binding the board
                        // again replaces the stored reference.
                        toolTipPopUp = showToolTip(holder.binding.questionToggle, R.layout.tool_tip_common, getString(R.string.tool_tip_trophy_status))
                    }
                }
                is LessonHistoryViewHolder -> {
                    // Uses the same one-row offset as the click handler, so position 1 shows list
                    // index 0.
                    val position1 = position - 1
                    if (position1 >= 0 && lessonHistoryInfoList.size > position1) {
                        val lessonHistoryInfo = lessonHistoryInfoList[position1]
                        holder.binding.apply {
                            root.setClipToOutline(true)
                            // The lesson index is zero-padded to three digits, so 7 becomes "007".
                            lessonIndex.text = getString(R.string.card_title_new_lesson, "%03d".format(lessonHistoryInfo.index))
                            pattern.text = lessonHistoryInfo.patternInfo!!.displayString
                            val context = requireContext()
                            val formatter = SimpleDateFormat(DatePattern.SIMPLE.toPattern(), Locale.US).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }
                            // Formatting the current time and parsing it back in UTC drops
                            // anything the pattern does not carry, so it matches the precision of
                            // the parsed insertedAt.
                            val serverTime = formatter.parse(formatter.format(Date()))!!
                            // Parsing with a ParsePosition returns null on unparseable text
                            // instead of throwing, which falls through to the "Some" text.
                            latest.text = (formatter.parse(lessonHistoryInfo.insertedAt, ParsePosition(0)))?.let { lastLessonTime ->
                                val days = ((serverTime.time - lastLessonTime.time) / 86400000).toInt()
                                if (days > 0) {
                                    if (days == 1) {
                                        context.getString(R.string.how_long_ago_one)
                                    } else {
                                        context.getString(R.string.how_long_ago_other, days)
                                    }
                                } else {
                                    "Today" // If the last lesson was today...
                                }
                            } ?: context.getString(R.string.how_long_ago, "Some")
                            medalIcon.setImageResource(
                                when (lessonHistoryInfo.medal) {
                                    1 -> R.drawable.ic_medal_bronze
                                    2 -> R.drawable.ic_medal_silver
                                    3 -> R.drawable.ic_medal_gold
                                    else -> R.drawable.ic_scribble
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
