/*
 * Fills one day row of the active time bar graph and attaches a tooltip popup to the row's
 * this-week bar. invokeSuspend turns the day's date into a weekday label and tints both bars. It
 * then inflates one of two tooltip layouts, chosen by day index, and hands the popup, the
 * formatted total time and an empty dismiss-job holder to a layout-change listener on the bar.
 * Both bar progresses are set last, from clamped second counts.
 */
package app.activetime

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.ActiveTimeInfo
import com.jalnelia.mangolingo.fragments.profile.active.ActiveTimeBarGraphFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import app.util.colorStateList
import app.util.dateFormat
import app.util.formatOffsetTime
import app.tooltip.ActiveTimeToolTipPopupWindow
import app.tooltip.ClickTargetLayoutListener

// Fills one day's bars of the active time graph and attaches the tooltip to this week's bar
class ActiveTimeBarBindJob(
    private val fragment: ActiveTimeBarGraphFragment,
    private val totalInfo: ActiveTimeInfo,
    private val dayIndex: Int,
    private val dayInfo: ActiveTimeInfo
) {
    fun invokeSuspend() {
        val calendar = Calendar.getInstance()
        // A date string that cannot be parsed ends the call with an exception before anything is
        // bound.
        calendar.timeInMillis = dateFormat.parse(dayInfo.date)!!.getTime()
        // Locale.US keeps the label in English abbreviations such as "Mon" whatever the device
        // locale is.
        val day = SimpleDateFormat("EEE", Locale.US).format(calendar.time)
        fragment.binding.dayText.setText(day)
        val thisWeekColor = colorStateList(fragment.getResources().getColor(R.color.this_week, null))
        fragment.binding.thisWeek.setProgressTintList(thisWeekColor)
        val lastWeekColor = colorStateList(fragment.getResources().getColor(R.color.last_week, null))
        fragment.binding.lastWeek.setProgressTintList(lastWeekColor)
        val barView = fragment.binding.thisWeek
        val container = fragment.binding.root
        val offsetText = formatOffsetTime(totalInfo.milliseconds)
        // Days 0 to 4 use tool_tip_active_time; day 5 or 6 uses tool_tip_active_time2, and the
        // same flag goes to the listener.
        val isInner = dayIndex < 5
        val layoutId = if (isInner) R.layout.tool_tip_active_time else R.layout.tool_tip_active_time2
        val popupView = fragment.getLayoutInflater().inflate(layoutId, null, false)
        val popupWindow = ActiveTimeToolTipPopupWindow(popupView)
        // The holder starts empty and is shared by reference, so a job stored in it by the
        // listener is visible through this same object.
        val dismissJob = Ref.ObjectRef<Job?>()
        val listener = ClickTargetLayoutListener(popupWindow, container, fragment, offsetText, dismissJob, layoutId, barView, isInner)
        barView.addOnLayoutChangeListener(listener)
        // Requesting layout makes a layout pass, so the newly added listener runs even when the
        // bar was already laid out.
        barView.requestLayout()
        // Only the latest popup is kept on the fragment; binding another day replaces this
        // reference.
        fragment.toolTipPopUp = popupWindow
        fragment.binding.thisWeek.setProgress(fragment.clampDuration(totalInfo.seconds))
        fragment.binding.lastWeek.setProgress(fragment.clampDuration(dayInfo.seconds))
    }
}
