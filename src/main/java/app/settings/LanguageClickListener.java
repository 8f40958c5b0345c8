/*
 * Click listener shared by settings rows, with clickType choosing the action. 0 opens the market
 * page, and any value other than 0 or 1 opens the open source page; both run as coroutines in the
 * fragment's lifecycle scope. 1 navigates to welroRoSettingFragment.
 */
package app.settings;

import android.view.View;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment;

import app.support.LifecycleScopes;

import navigation.NavigationHelper;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
public final class LanguageClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are matched; every other value, including negatives, takes the open source
     * branch.
     */
    public final int clickType;
    public final SettingFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(settingFragment), (scope, continuation) -> { OpenMarketPageCoroutineKt.openMarketPageCoroutine(settingFragment); return kotlin.Unit.INSTANCE; });
                return;
            }
            case 1: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Navigates through the fragment's nav controller, with null for both extra
                // arguments.
                NavigationHelper.navigate(settingFragment.getNavController(), R.id.welroRoSettingFragment, null, null);
                return;
            }
            default: {
                SettingFragment settingFragment = this.fragment;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Same coroutine pattern as the market page branch, but it opens the open source
                // page.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(settingFragment), (scope, continuation) -> { OpenOpenSourceCoroutineKt.openOpenSourceCoroutine(settingFragment); return kotlin.Unit.INSTANCE; });
                return;
            }
        }
    }

    public LanguageClickListener(SettingFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }
}
