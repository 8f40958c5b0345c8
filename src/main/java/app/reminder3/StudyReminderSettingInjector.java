/*
 * Injection entry point that receives the settings fragment instance to inject.
 */
package app.reminder3;

import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment;

public interface StudyReminderSettingInjector {
    void injectFragment(StudyReminderSettingFragment fragment);
}
