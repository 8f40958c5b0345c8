/*
 * Shows a user's lesson history as a list, with a medal score row above the history entries.
 * onCreateView builds the layout binding and watches monthlyVisitCountLive, and onStart calls
 * reload unless skipLoad is set. reload fetches page 1 and attaches a new AlvoTroAdapter. That
 * adapter formats the watched value into baseDate, which decides each row's updated badge. onStop
 * clears the adapter field and starts AlvoTroMenuCheckCoroutine in the view model's scope.
 */
package com.jalnelia.mangolingo.fragments.profile.alvotro

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintViewBinding
import app.binding.SpeedMatchComponent
import app.binding.ThemePatternItemBinding
import app.alvotro.HiltAlvoTroFragment
import app.alvotro.EndlessScrollListener
import app.alvotro.onClick
import app.profile.coroutine.AlvoTroMenuCheckCoroutine
import app.review.patterndetail.ReviewPatternDetailDialog
import analytics2.Analytics
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.HistoryCounts
import com.jalnelia.mangolingo.data.entity.lesson.LessonHistoryInfo
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import com.jalnelia.mangolingo.viewmodels.profile.LessonHistoryViewModel
import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel
import com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel
import kotlinx.coroutines.launch
import app.util.UTC_SERVER_DATE_FORMAT
import app.util.daysBetween
import app.util.serverDateFormat
import util2.setStarRating
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class AlvoTroFragment : HiltAlvoTroFragment() {

    /**
     * When true, the next onStart skips reload once and resets the flag, so the list shown before
     * that start stays in place.
     */
    var skipLoad = false

    /**
     * onDestroy clears this dialog's dismissListener and then drops the reference.
     */
    var patternDetailDialog: ReviewPatternDetailDialog? = null

    /**
     * Kept so the monthlyVisitCountLive observer can push a new base date. It is null after onStop
     * until the next reload, and updates in that window are ignored.
     */
    @JvmField var adapter: AlvoTroAdapter? = null

    private val lessonHistoryViewModel: LessonHistoryViewModel by activityViewModels()
    val homeCardViewModel: HomeCardViewModel by activityViewModels()
    private val libraryMenuViewModel: LibraryMenuViewModel by activityViewModels()

    var binding by autoCleared<SpeedMatchComponent>()
    private var scrollListener by autoCleared<EndlessScrollListener>()

    val patternInfoViewModel: PatternInfoViewModel by viewModels()

    /**
     * Only page 1 is ever requested; reload resets this before fetching.
     */
    private var page = 1

    class IntPair(val first: Int, val second: Int)

    /**
     * Adapter position 0 is the medal summary row, so history entry i sits at position i + 1.
     */
    inner class AlvoTroAdapter(val datas: ArrayList<LessonHistoryInfo>, var counts: HistoryCounts) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Blank until update runs, and while blank, onBindViewHolder leaves each row's badge
         * visibility as the layout or a recycled row set it.
         */
        private var baseDate = ""

        /**
         * Converts the millisecond timestamp to a string with UTC_SERVER_DATE_FORMAT, then rebinds
         * every row so the badges are recomputed.
         */
        fun update(timestamp: Long) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            baseDate = UTC_SERVER_DATE_FORMAT.format(calendar.time)
            notifyDataSetChanged()
        }

        inner class MedalViewHolder(val binding: ConstraintViewBinding) :
            RecyclerView.ViewHolder(binding.rootLayout)

        inner class ItemViewHolder(val binding: ThemePatternItemBinding) :
                RecyclerView.ViewHolder(binding.rootLayout)

        /**
         * Type 1 is the medal header and type 2 is a history item; onCreateViewHolder and
         * onBindViewHolder branch on these values.
         */
        override fun getItemViewType(position: Int): Int =
            if (position == 0) 1 else 2

        /**
         * The extra row is the header, so an empty datas list still yields one row.
         */
        override fun getItemCount(): Int = datas.size + 1

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The header layout is bound by hand, and each required child view throws a
            // NullPointerException naming its resource ID if it is missing.
            if (viewType == 1) {
                val view = inflater.inflate(R.layout.item_medal_status_board, parent, false)

                val countId = R.id.count
                val count = view.findViewById<AppCompatTextView>(countId)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(countId))

                val medalTitleId = R.id.medal_title
                val medalTitle = view.findViewById<TextView>(medalTitleId)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(medalTitleId))

                val starId = R.id.star
                val star = view.findViewById<AppCompatImageView>(starId)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(starId))

                val binding = ConstraintViewBinding(view as ConstraintLayout, count, medalTitle, star)
                return MedalViewHolder(binding)
            }

            val binding = ThemePatternItemBinding.inflate(inflater, parent)

            // History rows hide the current-pattern label and show the relative timestamp text.
            binding.currentPatternLabel.visibility = View.GONE
            binding.relativeTimestampText.visibility = View.VISIBLE
            val holder = ItemViewHolder(binding)
            holder.itemView.setOnClickListener {
                // The position is read at click time. The header (0) gives index -1 and
                // NO_POSITION (-1) gives -2, and both fail the range check, so no onClick is sent.
                val position = holder.bindingAdapterPosition

                if ((position - 1) in 0 until datas.size) {
                    val historyInfo = datas[position - 1]
                    onClick(bundleOf("pattern_info" to historyInfo.patternInfo))
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is MedalViewHolder) {
                // Gold counts 3, silver 2 and bronze 1. For example, 2 gold, 1 silver and 3 bronze
                // give 6 + 2 + 3 = 11.
                val total = 3 * counts.medalGold + 2 * counts.medalSilver + 1 * counts.medalBronze
                // Locale.US keeps the digits ASCII whatever the device locale.
                val totalText = String.format(Locale.US, "%d", total)
                holder.binding.title.text = totalText
                return
            }
            if (holder !is ItemViewHolder) return

            // Undoes the header offset; an out-of-range index leaves the row unbound.
            val fpos = position - 1
            if (fpos !in datas.indices) return

            holder.binding.run {
                val item = datas[fpos]
                rootLayout.clipToOutline = true
                with(patternIdText as TextView) {
                    // Uses the pattern's id, or 1 when patternInfo is absent.
                    text = getString(R.string.pattern_id, item.patternInfo?.id ?: 1)
                }
                with(patternDisplayText as TextView) {
                    text = item.patternInfo!!.displayString
                }
                // When updatedAt cannot be parsed here, the relative timestamp text is not set at
                // all.
                val parts = try { UTC_SERVER_DATE_FORMAT.parse(item.updatedAt) } catch (e: ParseException) { null }
                parts?.also {
                    // adds information to display today/somenumber_of_days ago
                    relativeTimestampText.text = requireContext().let {
                        // Same pattern as serverDateFormat but pinned to UTC, so today and
                        // updatedAt are read in one time zone.
                        val shortFormat = SimpleDateFormat(
                            serverDateFormat.toPattern(),
                            Locale.US
                        )
                        shortFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val calendarToday = Calendar.getInstance()
                        // Formatting then parsing today drops any fields the pattern lacks, so
                        // today is compared at the same precision as updatedAt.
                        val parsedCalendarToday = shortFormat.parse(shortFormat.format(calendarToday.time))!!

                        calendarToday.time = parsedCalendarToday

                        val calendarPatternUpdated = Calendar.getInstance()

                        // A second parse failure here falls back to how_long_ago with "Some".
                        val parsedPatternCalendar = try { shortFormat.parse(item.updatedAt) } catch (e: ParseException) { null }
                        var numDaysText = if (parsedPatternCalendar == null) {
                            it.getString(R.string.how_long_ago, "Some")
                        } else {
                            calendarPatternUpdated.time = parsedPatternCalendar

                            val numDays = daysBetween(
                                calendarToday,
                                calendarPatternUpdated
                            )

                            // One day gives how_long_ago_one, 5 days gives how_long_ago_other with
                            // 5, and zero or a negative count shows today.
                            if (numDays > 0) {
                                if (numDays == 1) {
                                    it.getString(R.string.how_long_ago_one)
                                } else {
                                    it.getString(R.string.how_long_ago_other, numDays)
                                }
                            } else {
                                it.getString(R.string.today)
                            }
                        }
                        numDaysText
                    }
                }
                // Fills the three star views according to item.medal.
                setStarRating(
                    arrayOf(firstStar, secondStar, thirdStar),
                    item.medal
                )

                // The badge marks items updated after the base date
                if (baseDate.isNotBlank()) {
                    // This is a string comparison, so it matches time order only when updatedAt
                    // has the same fixed layout as UTC_SERVER_DATE_FORMAT output.
                    updatedBadge.visibility =
                        if (baseDate < item.updatedAt) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Get lesson history and set adapter with the received data.
     */
    fun reload() {
        page = 1
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed fetch gives null through getOrNull and is treated like an empty history.
            val result = lessonHistoryViewModel.getLessonHistoryByPage(page)
            val datas = result.getOrNull()
            val lessonHistory = datas?.first
            val lessonHistoryCounts = datas?.second
            // The empty view shows when the fetch failed, totalCount is null, or totalCount is 0.
            binding.noItems.visibility =
                if ((lessonHistoryCounts?.totalCount ?: 0) >= 1)
                    View.GONE
                else
                    View.VISIBLE
            // Without both parts and at least one item, no new adapter is made and any adapter
            // already on the list stays attached.
            if (lessonHistory != null && lessonHistoryCounts != null && (lessonHistoryCounts.totalCount ?: 0) >= 1) {
                viewLifecycleOwner.lifecycleScope.launch {
                    val newAdapter = AlvoTroAdapter(lessonHistory, lessonHistoryCounts)
                    // Applies the current visit value at once, so badges are right before the
                    // observer fires again.
                    libraryMenuViewModel.monthlyVisitCountLive.value?.let { newAdapter.update(it) }
                    adapter = newAdapter
                    binding.list.adapter = newAdapter
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val info = ObveRioInfo.fromBundle(arguments)
        // Falls back to LESSON_HISTORY when the arguments carry no info.
        val infoType = info?.type ?: ObveRioType.LESSON_HISTORY

        // Inflated without a parent; the fragment attaches the returned root.
        val view = inflater.inflate(R.layout.fragment_recent_patterns, null, false)

        val borderId = R.id.border
        val border = view.findViewById<View>(borderId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(borderId))

        val listId = R.id.list
        val list = view.findViewById<RecyclerView>(listId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(listId))

        val noItemsId = R.id.no_items
        val noItems = view.findViewById<LinearLayout>(noItemsId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(noItemsId))

        val noItemsIconId = R.id.no_items_icon
        // These three views are checked for presence only and are not kept in the binding.
        view.findViewById<ImageView>(noItemsIconId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(noItemsIconId))

        val noItemsMainId = R.id.no_items_main
        view.findViewById<TextView>(noItemsMainId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(noItemsMainId))

        val noItemsSubId = R.id.no_items_sub
        view.findViewById<TextView>(noItemsSubId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(noItemsSubId))

        val topBoardId = R.id.top_board
        val topBoard = view.findViewById<Toolbar>(topBoardId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(topBoardId))

        binding = SpeedMatchComponent(view as ConstraintLayout, border, list, noItems, topBoard)
        // Recolours the toolbar's back icon, which does nothing when no icon is set.
        binding.topBoard.navigationIcon?.setTint(resources.getColor(R.color.dark_100, null))
        binding.topBoard.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Bound to the view lifecycle. A null value becomes -1L, which update formats as one
        // millisecond before the epoch, so baseDate is no longer blank.
        libraryMenuViewModel.monthlyVisitCountLive.observe(viewLifecycleOwner) { totalVisits ->
            adapter?.update(totalVisits ?: -1L)
        }

        return binding.root
    }

    override fun onDestroy() {
        // The listener is cleared before the dialog reference is dropped.
        patternDetailDialog?.dismissListener = null
        patternDetailDialog = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so returning to the screen logs another view.
        Analytics.logScreenView("mypage_lessons", null)
    }

    override fun onStart() {
        super.onStart()
        if (skipLoad) {
            skipLoad = false
            return
        }
        reload()
    }

    override fun onStop() {
        // Only the field is cleared; the RecyclerView keeps its own reference to the adapter.
        adapter = null

        // Runs in the view model's scope, so the check is not tied to the fragment's lifecycle
        // scope.
        libraryMenuViewModel.viewModelScope.launch {
            AlvoTroMenuCheckCoroutine(libraryMenuViewModel).run()
        }

        super.onStop()
    }
}
