/*
 * Click handler for the study-reminder settings screen that opens a delete-confirmation dialog
 * when action is 0 and starts the time-picker coroutine for any other action.
 */
package app.reminder3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment;

import app.binding.DialogOkCancelBinding;

import app.listener.ClickDispatcher2;

import app.lesson.coroutines.ClickHandler;

/**
 * 리마인더 설정 화면의 액션 리스너.
 *
 * action 값에 따라 두 가지 동작을 수행한다.
 *  0 → "리마인더 삭제" 확인 다이얼로그 표시.
 *  그 외 → TimePickerCoroutine 실행.
 */
public final class StudyReminderClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is treated specially.
     */
    public final int action;
    public final StudyReminderSettingFragment fragment;

    public StudyReminderClickListener(StudyReminderSettingFragment studyReminderSettingFragment, int action) {
        this.action = action;
        this.fragment = studyReminderSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        StudyReminderSettingFragment studyReminderSettingFragment;
        switch (this.action) {
            case 0:
                studyReminderSettingFragment = this.fragment;
                DialogOkCancelBinding dialogOkCancelBinding = DialogOkCancelBinding.inflate(LayoutInflater.from(studyReminderSettingFragment.getContext()));
                Context context = studyReminderSettingFragment.getContext();
                // When the fragment has no Context, no dialog is built and the click does nothing.
                if (context != null) {
                    // The binding's root becomes the dialog's whole content, styled by the alert
                    // dialog theme.
                    androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.CardyTheme_Dialog_Alert).setView(dialogOkCancelBinding.getRoot()).create();
                    dialogOkCancelBinding.titleText.setText(studyReminderSettingFragment.getString(R.string.delete_reminder_title));
                    dialogOkCancelBinding.contentText.setText(studyReminderSettingFragment.getString(R.string.delete_reminder_message));
                    dialogOkCancelBinding.okButton.setText(R.string.delete);
                    // The OK handler receives both the fragment and the dialog.
                    dialogOkCancelBinding.okButton.setOnClickListener(new ClickHandler(studyReminderSettingFragment, dialog, 9));
                    dialogOkCancelBinding.cancelButton.setText(R.string.cancel);
                    // Cancel receives only the dialog, not the fragment.
                    dialogOkCancelBinding.cancelButton.setOnClickListener(new ClickDispatcher2(dialog, 22));
                    dialog.show();
                    return;
                }
                return;
            default:
                studyReminderSettingFragment = this.fragment;
                // launchWhenStarted holds the time-picker coroutine until the fragment's lifecycle
                // is at least STARTED and suspends it while below that state.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(studyReminderSettingFragment).launchWhenStarted((scope, continuation) -> TimePickerCoroutineKt.timePickerCoroutine(this.fragment, continuation));
                return;
        }
    }
}
