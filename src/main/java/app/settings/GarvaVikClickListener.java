/*
 * One click listener class serving several settings rows, with the clickType fixed at construction
 * choosing the action. 0 opens the terms of use and 2 the privacy policy, each in a coroutine on
 * the fragment's lifecycle scope. 1 navigates to garvaVikSettingFragment. Any other value
 * navigates to the real name settings screen and logs a click event.
 */
package app.settings;

import android.view.View;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment;

import analytics2.Analytics;

import app.support.LifecycleScopes;

import navigation.NavigationHelper;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
public final class GarvaVikClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; every value other than 0, 1 and 2 falls to the default branch.
     */
    public final int clickType;
    public final SettingFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Launched in the fragment's lifecycle scope so the page opening runs as a
                // coroutine tied to that fragment.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(settingFragment), (scope, continuation) -> { OpenTermsOfUseCoroutineKt.openTermsOfUseCoroutine(settingFragment); return kotlin.Unit.INSTANCE; });
                return;
            }
            case 1: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                NavigationHelper.navigate(settingFragment.getNavController(), R.id.garvaVikSettingFragment, null, null);
                return;
            }
            case 2: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(settingFragment), (scope, continuation) -> { OpenPrivacyPolicyCoroutineKt.openPrivacyPolicyCoroutine(settingFragment); return kotlin.Unit.INSTANCE; });
                return;
            }
            default: {
                SettingFragment settingFragment = this.fragment;
                NavigationHelper.navigate(settingFragment.getNavController(), R.id.realNameSettingFragment, null, null);
                // Logged with event "click" and suffix "real_name_setting" after navigation has
                // been requested.
                Analytics.INSTANCE.logEventWithSuffix("click", "real_name_setting");
                return;
            }
        }
    }

    /**
     * The fragment supplies the nav controller and lifecycle scope that each branch uses.
     */
    public GarvaVikClickListener(SettingFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }
}
