/*
 * Click listener that toggles one day in the current reminder's alertDaysOfWeek and writes a
 * copied reminder back to the view model's LiveData.
 */
package app.reminder3;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment;
import com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel;

import app.reminder2.StudyReminder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 요일 토글 클릭 리스너.
 * 이미 선택된 요일이면 제거하고, 아니면 추가한 뒤 결과 리스트를 리마인더에 반영한다.
 */
public final class StudyReminderDayToggleListener implements View.OnClickListener {
    public final StudyReminderSettingFragment fragment;
    /**
     * Compared by intValue against the entries of alertDaysOfWeek.
     */
    public final int day;

    public StudyReminderDayToggleListener(StudyReminderSettingFragment studyReminderSettingFragment, int day) {
        this.fragment = studyReminderSettingFragment;
        this.day = day;
    }

    @Override
    public final void onClick(View view) {
        StudyReminderSettingFragment studyReminderSettingFragment = this.fragment;
        int day = this.day;
        StudyReminderSettingViewModel viewModel = studyReminderSettingFragment.getViewModel();
        StudyReminder studyReminder = viewModel.reminderLiveData.d();
        List days;
        // A missing reminder or a null day list falls back to kotlin.collections.CollectionsKt.emptyList().
        if (studyReminder == null || (days = studyReminder.alertDaysOfWeek) == null) {
            days = kotlin.collections.CollectionsKt.emptyList();
        }
        List newDays;
        // Example: with days [1, 3], day 3 gives [1], while day 5 gives [1, 3, 5] through plus,
        // which returns a new list.
        if (days.contains(day)) {
            ArrayList filtered = new ArrayList<>();
            newDays = filtered;
            Iterator iterator = days.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                // Drops every entry equal to day, so any duplicates are removed together.
                if (((Number) item).intValue() != day) {
                    filtered.add(item);
                }
            }
        } else {
            newDays = kotlin.collections.CollectionsKt.plus(days, day);
        }
        MutableLiveData<StudyReminder> reminderLiveData = viewModel.reminderLiveData;
        // Read again before writing; if the LiveData holds null, null is written back and the
        // computed list is discarded.
        StudyReminder studyReminder2 = reminderLiveData.d();
        reminderLiveData.j(studyReminder2 != null ? StudyReminder.copy(studyReminder2, null, newDays, null, 5) : null);
    }
}
