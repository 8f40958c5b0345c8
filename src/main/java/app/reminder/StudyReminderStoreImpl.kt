/*
 * Keeps the study reminder and its enabled flag in a private SharedPreferences file, and falls
 * back to AlarmPref's values when nothing is stored here. The reminder is saved as one JSON
 * string. Its time is stored as Date.toString() text and its days as a comma-joined list, and
 * loading parses those same formats back.
 */
package app.reminder

import android.content.Context
import android.content.SharedPreferences
import app.reminder2.StudyReminder
import com.jalnelia.mangolingo.data.entity.reminder.ReminderPlan
import com.jalnelia.mangolingo.prefs.alarm.AlarmPref
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StudyReminderStoreImpl(private val context: Context) : StudyReminderStore {
    /**
     * Fallback source that is read only when this store has no flag or no readable reminder.
     */
    private val alarmPref: VisitTimestampStore = AlarmPref(context)

    private val prefName = "com.jalnelia.mangolingo.prefs.alarm.StudyReminderPref"
    /**
     * Matches the text that Date.toString() produces, which saveStudyReminder writes. Locale.US
     * keeps day and month names parseable.
     */
    private val dateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)

    override fun isReminderEnabled(): Boolean {
        return try {
            // The flag saved here decides once set; AlarmPref is used only when none is saved.
            if (getPrefs().contains("reminder_alarm_enabled")) {
                getBoolean("reminder_alarm_enabled", false)
            } else {
                alarmPref.checkReminderAlarmEnabled()
            }
        } catch (e: Exception) {
            alarmPref.checkReminderAlarmEnabled()
        }
    }

    override fun setReminderEnabled(enabled: Boolean) {
        getPrefsEditor().putBoolean("reminder_alarm_enabled", enabled).apply()
    }

    override fun saveStudyReminder(studyReminder: StudyReminder) {
        val jsonObject = JSONObject().apply {
            // A null plan is written as -1, which load passes to ReminderPlan.fromIndex.
            put("reminderPlan", studyReminder.reminderPlan?.getIndex() ?: -1)
            put("time", studyReminder.time.toString())
            // The default separator is ", ", which loadStudyReminder splits on. For example, days
            // 1, 3 and 5 are stored as "1, 3, 5".
            put("alertDaysOfWeek", studyReminder.alertDaysOfWeek.joinToString())
        }
        getPrefsEditor().putString("study_reminder", jsonObject.toString()).apply()
    }

    override fun loadStudyReminder(): StudyReminder {
        return try {
            val string = getPrefs().getString("study_reminder", null)
            // A missing entry becomes "", which makes JSONObject throw a JSONException and leads
            // to the fallback below.
            JSONObject(string ?: "").run {
                val reminderPlan = ReminderPlan.fromIndex(getInt("reminderPlan"))
                val time = dateFormat.parse(getString("time") ?: "") ?: Date()
                val dayString = getString("alertDaysOfWeek")
                val dayOfTheWeek = if (dayString.isNullOrBlank()) {
                    emptyList()
                } else {
                    dayString.split(", ").map { it.toInt() }
                }
                StudyReminder(reminderPlan, dayOfTheWeek, time)
            }
        } catch (e: JSONException) {
            // The fallback has no plan, all seven days (1 to 7), and AlarmPref's alarm time, or
            // the current time if that is null.
            val time = alarmPref.getReminderAlarmTime()
            StudyReminder(
                null,
                List(7) { it + 1 },
                time ?: Calendar.getInstance().time
            )
        }
    }

    /**
     * Each call looks the file up again by name, so every read and write uses the same private
     * file.
     */
    fun getPrefs(): SharedPreferences {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }

    fun getPrefsEditor(): SharedPreferences.Editor {
        return getPrefs().edit()
    }

    /**
     * Fulfils BooleanPrefSource by reading from this store's own file, so isReminderEnabled reads
     * the flag that setReminderEnabled wrote.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return getPrefs().getBoolean(key, defValue)
    }
}
