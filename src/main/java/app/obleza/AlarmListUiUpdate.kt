/*
 * Switches the alarm list screen between an empty state and a filled list. With null or no alarms,
 * the delete-all button is hidden and the empty message and guideline are shown. Otherwise it does
 * the reverse and gives the list a new adapter holding the alarms sorted newest insertedAt first.
 */
package app.obleza

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.fragments.main.AlarmListFragment
import com.jalnelia.mangolingo.R

class AlarmListUiUpdate(
    private val alarms: List<Alarm>?,
    private val fragment: AlarmListFragment,
) {
    fun run() {
        if (alarms.isNullOrEmpty()) {
            fragment.binding.deleteAllAlarm.visibility = View.GONE
            fragment.binding.noAlarm.visibility = View.VISIBLE
            fragment.binding.guideline.visibility = View.VISIBLE
        } else {
            fragment.binding.deleteAllAlarm.visibility = View.VISIBLE
            fragment.binding.noAlarm.visibility = View.GONE
            fragment.binding.guideline.visibility = View.GONE
            fragment.binding.list.adapter =
                fragment.AlarmAdapter(alarms.sortedWith(InsertedAtDescComparator()).toMutableList())
            // run may be called again for each update, so the divider is added only the first time
            // and does not stack.
            if (fragment.binding.list.itemDecorationCount == 0) {
                fragment.binding.list.addItemDecoration(
                    DividerItemDecoration(fragment.requireContext(), DividerItemDecoration.VERTICAL).apply { setDrawable(fragment.resources.getDrawable(R.drawable.divider_alarm_list, null)!!) },
                )
            }
        }
    }

    /**
     * Passes o2 before o1 to compareValues so the order is descending: insertedAt 5 sorts ahead of
     * 3.
     */
    private class InsertedAtDescComparator : Comparator<Alarm> {
        override fun compare(
            o1: Alarm,
            o2: Alarm,
        ): Int = compareValues(o2.insertedAt, o1.insertedAt)
    }
}
