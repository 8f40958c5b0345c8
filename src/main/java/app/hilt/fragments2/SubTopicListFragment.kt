/*
 * Shows one topic's sub topics as a list of colored rows, each with a lock, a countdown, or
 * learning progress. onCreateView returns the inflated view at once, while a coroutine loads the
 * topic, fills the header and builds the adapter. adShown, the rewarded-ad callback, subscription
 * LiveData and repository-refresh events all cause rows to be rebound. SubTopicAdapter reads
 * fragment state (colorToneList, adShown, configViewModel, rewardedAdViewModel) on every bind. So
 * colorToneList must be set before the adapter is attached.
 */
package app.hilt.fragments2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import binding.autoCleared
import app.fragment.ClickHandler
import app.injection.LiveDataObserver
import app.exercise.FragmentClickHandler
import app.popup.ColorTonePalette
import app.scroll.ScrollChangeListener
import app.topic.IndexedViewModelFactory
import app.topic.SubTopicListViewModel
import app.topic.SubTopicViewModelFactory
import app.util.colorStateList
import app.util.serverDateFormat
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.ad.AdTimestamp
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo
import com.jalnelia.mangolingo.databinding.FragmentSubTopicListBinding
import com.jalnelia.mangolingo.databinding.ItemSubtopicBinding
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SubTopicListFragment : BaseInjectedFragment() {
    /**
     * autoCleared holds the binding only while the view exists, so it must not be read after the
     * view is destroyed.
     */
    var binding by autoCleared<FragmentSubTopicListBinding>()
    val userSubscribeViewModel by activityViewModels<UserSubscribeViewModel>()
    val topicListViewModel by viewModels<TopicListViewModel>()
    private val rewardedAdViewModel by viewModels<RewardedAdViewModel>()

    @Inject
    lateinit var subTopicListVmFactory: SubTopicViewModelFactory
    /**
     * The topic index comes from the "topic_index" argument and falls back to -1 when the argument
     * or the whole bundle is absent.
     */
    private val subTopicViewModel by viewModels<SubTopicListViewModel> {
        IndexedViewModelFactory(
            subTopicListVmFactory,
            arguments?.getInt("topic_index", -1) ?: -1
        )
    }
    private val configViewModel by viewModels<ConfigViewModel>()
    /**
     * Holds the background list (first) and the foreground list (second); it is assigned in the
     * setup coroutine just before the adapter is attached.
     */
    lateinit var colorToneList: Pair<List<Int>, List<Int>>
    /**
     * Once true, every later bind treats the rows as past the ad gate; it is set after a rewarded
     * ad finishes.
     */
    @JvmField var adShown = false
    var dialog: Dialog? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, so no parent layout params are applied to the
        // root.
        binding = FragmentSubTopicListBinding.bind(inflater.inflate(R.layout.fragment_sub_topic_list, null, false))
        binding.actionButton.setOnClickListener(FragmentClickHandler(this, 19))
        lifecycleScope.launch catch@{
            // load() is awaited first, because the topic and subTopicWithAd read below depend on
            // it.
            subTopicViewModel.load()
            binding.topicTitle.text = subTopicViewModel.topic.topicName
            binding.topicDescription.text = subTopicViewModel.topic.description
            // When a rewarded ad finishes, the ad timestamp is refreshed first; only after that
            // completes is the sub topic updated, adShown set and the toast shown.
            rewardedAdViewModel.setOnRewardedFinish { subTopic ->
                topicListViewModel.refreshAdTimestamp().invokeOnCompletion {
                    subTopicViewModel.updateSubTopic(subTopic)
                    adShown = true
                    Toast.makeText(requireContext(), R.string.ad_reward, Toast.LENGTH_LONG).show()
                }
            }
            TopicPriorityInitCoroutine(
                topicPriority = subTopicViewModel.topic.prefer,
                viewBackground = listOf(binding.root),
                mainText = listOf(binding.topicTitle),
                subTexts = listOf(binding.topicDescription)
            )
            // Must run before the adapter is set, because onBindViewHolder destructures
            // colorToneList.
            colorToneList = ColorTonePalette.getColorToneLists(requireContext())
            binding.list.adapter =
                SubTopicAdapter(subTopicViewModel.subTopicWithAd)
            // The row count is captured once here and reused later for range refreshes, so rows
            // added afterwards are not covered.
            val cnt = (binding.list.adapter as SubTopicAdapter).itemCount
            // The elevation grows with the row count, with a floor of one row: at density 2 and 3
            // rows it is 2 × 3 × 50 = 300 px, and with 0 rows it is 100 px.
            binding.scrollView.translationZ =
                (requireContext().resources.displayMetrics.density * (maxOf(cnt, 1) * 50))
            binding.list.visibility = View.VISIBLE
            topicListViewModel.refreshAdTimestamp()
            // A subscriber needs no rewarded ad: LiveDataObserver 19 sets adShown and rebinds the rows.
            userSubscribeViewModel.isValidSubscribeInfo().observe(viewLifecycleOwner, LiveDataObserver(this@SubTopicListFragment, 19))
            // Collects on the view lifecycle, so collection stops with the view; each true
            // emission rebinds the first cnt rows so their lock and timer state is recomputed.
            viewLifecycleOwner.lifecycleScope.launch catch@{
                topicListViewModel.isSuccessfulRepositoryRefresh().collect { basisView ->
                    if (basisView) {
                        binding.list.adapter?.notifyItemRangeChanged(0, cnt)
                    }
                }
            }
            // This is a child of the outer coroutine and runs after the setup above, returning the
            // scroll to the top.
            launch {
                binding.scrollView.smoothScrollTo(0, 0)
            }
        }
        return binding.root
    }

    /**
     * Each item pairs a sub topic with its optional ad timestamp; the list is fixed for the
     * adapter's lifetime.
     */
    inner class SubTopicAdapter(
        private val subTopicList: List<Pair<SubTopicInfo, AdTimestamp?>>,
    ) : RecyclerView.Adapter<SubTopicAdapter.SubTopicViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTopicViewHolder {
            return SubTopicViewHolder(
                ItemSubtopicBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_subtopic, parent, false)),
            )
        }

        /**
         * Cancelling and clearing the timer stops a row that has left the screen from ticking; a
         * later bind starts a new timer if the window is still open.
         */
        override fun onViewDetachedFromWindow(holder: SubTopicViewHolder) {
            holder.countDownTimer?.let {
                it.cancel()
                holder.countDownTimer = null
            }
            super.onViewDetachedFromWindow(holder)
        }

        override fun getItemCount(): Int {
            return subTopicList.size
        }

        override fun onBindViewHolder(holder: SubTopicViewHolder, position: Int) {
            if (position !in subTopicList.indices) return
            val (subTopic, ad) = subTopicList[position]
            // True when this sub topic's topicId matches a subTopicId in the config's list for
            // non-subscribers.
            val isSubscriptionVal = configViewModel.configRepository.getTopicListForNonSubs()
                .any { it.subTopicId == subTopic.topicId }
            // Without an ad, or without an availableUntil value, this is 0, so the time check
            // below can never hold. A string that does not match the server pattern makes parse
            // throw.
            val adAvailableFrom = ad?.let { holder.parseDate(it.availableUntil) }?.time ?: 0L
            val currentTime = System.currentTimeMillis()
            // The lock is shown only while a rewarded ad can unlock this sub topic
            val isUnlocked = !(adShown || !rewardedAdViewModel.adLoader.isAdAvailable() || isSubscriptionVal || currentTime < adAvailableFrom)

            // Same instant as adAvailableFrom, parsed again; it bounds the countdown.
            val timeLimit = ad?.let { holder.parseDate(it.availableUntil) }?.time ?: 0L
            val now = System.currentTimeMillis()
            with(holder.binding) {
                title.setOnClickListener(ClickHandler(this@SubTopicListFragment, isUnlocked, subTopic))
                title.text = subTopic.subTopicName

                // Colors cycle by order: with 5 entries, order 7 uses index 2. Both lists must be
                // non-empty, or the modulo throws.
                val (bgList, fgList) = colorToneList
                val fg = fgList[subTopic.order % fgList.size]
                val bg = bgList[subTopic.order % bgList.size]
                val color = Color.BLACK
                // Pressed rows darken the background by 12% toward black; the empty state set is
                // last, so it matches every other state.
                root.setBackgroundTintList(
                    ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                        intArrayOf(
                            ColorUtils.blendARGB(bg, color, 0.12f),
                            bg,
                        )
                    )
                )
                val fgStateList = colorStateList(fg)
                title.setTextColor(fg)
                complete.imageTintList = fgStateList
                // A true isUnlocked shows the lock and hides progress and completion below.
                lock.visibility =
                    if (isUnlocked) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                icClock.imageTintList = fgStateList
                tvAvailableTimeLimit.setTextColor(fgStateList)
                // Views are recycled, so the clock and label are reset on every bind and only
                // shown again when a window is open.
                icClock.isVisible = false
                tvAvailableTimeLimit.isVisible = false

                if (isUnlocked) {
                    progress.isGone = true
                    complete.isGone = true
                } else {
                    if (now < timeLimit) {
                        // A holder that already has a timer keeps it; otherwise a new one runs for
                        // the remaining milliseconds until timeLimit.
                        if (holder.countDownTimer == null) {
                            holder.countDownTimer =
                                TimeLimitTimer(
                                    holder,
                                    millisInFuture = timeLimit - System.currentTimeMillis(),
                                ).apply { start() }
                        }
                        icClock.isVisible = true
                        tvAvailableTimeLimit.isVisible = true
                    }
                    when {
                        // Zero learned items show neither indicator; this also covers a sub topic
                        // whose itemCount is 0.
                        subTopic.learnedCount == 0 -> {
                            progress.isGone = true
                            complete.isGone = true
                        }

                        subTopic.learnedCount == subTopic.itemCount -> {
                            complete.drawable.setColorFilter(androidx.core.graphics.BlendModeColorFilterCompat.createBlendModeColorFilterCompat(fg, androidx.core.graphics.BlendModeCompat.SRC_IN))
                            progress.isGone = true
                            complete.isVisible = true
                        }

                        else -> {
                            // Partial progress, such as 3 of 10, shows a determinate bar filled to
                            // 3/10.
                            progress.isVisible = true
                            progress.indeterminateMode = false
                            progress.progress = subTopic.learnedCount.toFloat()
                            progress.progressMax = subTopic.itemCount.toFloat()
                            complete.isGone = true
                        }
                    }
                }
            }
        }
        inner class SubTopicViewHolder(val binding: ItemSubtopicBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Owned by this holder and cancelled in onViewDetachedFromWindow.
             */
            var countDownTimer: TimeLimitTimer? = null

            @SuppressLint("SimpleDateFormat")
            fun parseDate(date: String?): Date? {
                // Each call gets its own SimpleDateFormat, because instances are not thread-safe.
                // Locale.US keeps parsing independent of the device locale. The window's end is
                // saved in UTC (SetSubTopicAvailableCoroutine), so it is read in UTC.
                val format = SimpleDateFormat(serverDateFormat.toPattern(), Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                // A null date gives null without parsing.
                return date?.let { format.parse(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The base_margin_5 dimension in pixels is handed to the scroll listener.
        val boundScrollColor = resources.getDimensionPixelSize(R.dimen.base_margin_5)
        binding.scrollView.setOnScrollChangeListener(ScrollChangeListener(this, boundScrollColor))
    }

    override fun onPause() {
        // Removed in onPause to pair with onResume, so the listener is only attached while the
        // fragment is resumed.
        binding.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Exposes the private view models to code outside the class that only holds the fragment.
         */
        fun subTopicViewModelOf(fragment: SubTopicListFragment) = fragment.subTopicViewModel
        fun rewardedAdVmOf(fragment: SubTopicListFragment) = fragment.rewardedAdViewModel
    }
}
