/*
 * Applies the time picked in a TimePickerDialog to the reminder held by the settings fragment's
 * view model.
 */
package app.reminder3;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;
import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment;
import com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel;

import app.reminder2.StudyReminder;

import java.util.Calendar;
import java.util.Date;

/**
 * 알림 시간 선택 완료 콜백.
 *
 * 선택한 시(hour)와 분(minute)으로 새 시간을 만들어 리마인더에 반영한다.
 */
public final class StudyReminderTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final StudyReminderSettingFragment fragment;

    public StudyReminderTimeListener(StudyReminderSettingFragment studyReminderSettingFragment) {
        this.fragment = studyReminderSettingFragment;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        StudyReminderSettingViewModel viewModel = this.fragment.getViewModel();
        // Starts from the current date and time in the default time zone, so only the time of day
        // changes; picking 7 and 30 gives today at 07:30:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are cleared so the stored time matches exactly what was picked.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date time = calendar.getTime();
        MutableLiveData<StudyReminder> reminderLiveData = viewModel.getReminderLiveData();
        StudyReminder studyReminder = reminderLiveData.getValue();
        // Keeps the plan and the days and replaces only the time; a null reminder stays null.
        reminderLiveData.setValue(studyReminder != null ? studyReminder.copy(studyReminder.reminderPlan, studyReminder.alertDaysOfWeek, time) : null);
    }
}
