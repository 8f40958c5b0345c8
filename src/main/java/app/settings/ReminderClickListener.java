/*
 * Routes two settings rows by clickType. 0 navigates to the study reminder settings screen, and
 * any other value launches a SignOutDialogJob for the fragment in its lifecycle scope.
 */
package app.settings;

import android.view.View;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment;

import app.support.LifecycleScopes;

import navigation.NavigationHelper;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
public final class ReminderClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested; every other value, including negatives, takes the sign out path.
     */
    public final int clickType;
    public final SettingFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                NavigationHelper.navigate(settingFragment.getNavController(), R.id.studyReminderSettingFragment, null, null);
                return;
            }
            default: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Each click creates and invokes a new job object inside a coroutine on the
                // fragment's lifecycle scope.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(settingFragment), (scope, continuation) -> { new SignOutDialogJob(settingFragment).invoke(); return kotlin.Unit.INSTANCE; });
                return;
            }
        }
    }

    public ReminderClickListener(SettingFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }
}
