/*
 * Routes two settings rows by clickType through the fragment's nav controller. 0 opens the push
 * notification settings screen, and any other value opens the delete cache screen.
 */
package app.settings;

import android.view.View;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment;

import navigation.NavigationHelper;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
public final class SettingNavClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested; every other value opens the delete cache screen.
     */
    public final int clickType;
    public final SettingFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: {
                SettingFragment settingFragment = this.fragment;
                // checkNotNullParameter throws before any navigation if the fragment captured at
                // construction is null.
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                NavigationHelper.navigate(settingFragment.getNavController(), R.id.pushNotificationSettingFragment, null, null);
                return;
            }
            default: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                NavigationHelper.navigate(settingFragment.getNavController(), R.id.deleteCacheFragment, null, null);
                return;
            }
        }
    }

    public SettingNavClickListener(SettingFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }
}
