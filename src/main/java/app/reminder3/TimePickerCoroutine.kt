/*
 * Opens a 12-hour time picker preset to the reminder's time, and hands the picked time to
 * dialogHelper. It returns without showing anything if there is no reminder time or no activity.
 */
package app.reminder3

import android.app.TimePickerDialog
import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment
import java.util.Calendar

suspend fun StudyReminderSettingFragment.timePickerCoroutine() {
    val c: Calendar = Calendar.getInstance()
    viewModel.reminder.value?.time?.let { c.time = it } ?: return
    val activity = activity ?: return
    val hourOfDay = c.get(Calendar.HOUR_OF_DAY)
    val minute = c.get(Calendar.MINUTE)
    TimePickerDialog(activity, dialogHelper, hourOfDay, minute, false).show()
}
