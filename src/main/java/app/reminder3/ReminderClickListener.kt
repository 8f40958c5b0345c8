/*
 * Forwards a click on any view to the study reminder fragment's onReminderClick, ignoring which
 * view was clicked.
 */
package app.reminder3

import android.view.View
import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment

class ReminderClickListener(private val fragment: StudyReminderSettingFragment) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.onReminderClick()
    }
}
