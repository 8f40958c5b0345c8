/*
 * Writes the reminder time into timeField in Locale.US "a hh:mm" form, so 14:05 shows as "PM
 * 02:05". A null reminder or time leaves the text unchanged.
 */
package app.reminder3

import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment
import app.reminder2.StudyReminder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun StudyReminderSettingFragment.updateTimeTextCoroutine(studyReminder: StudyReminder?) {
    val timeField = binding.timeField
    val sdf = SimpleDateFormat("a hh:mm", Locale.US)
    studyReminder?.time?.let { time -> timeField.text = sdf.format(time) }
}

/** ObserverRouter launches this with each reminder the page observes. */
class UpdateTimeTextCoroutine(private val fragment: StudyReminderSettingFragment, private val studyReminder: StudyReminder?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope it is given and only runs the extension function for the reminder it was
     * built with.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.updateTimeTextCoroutine(studyReminder)
}
