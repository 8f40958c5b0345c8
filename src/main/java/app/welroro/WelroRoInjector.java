/*
 * Exposes the member-injection call that HiltInjectedFragment reaches by casting its component.
 */
package app.welroro;

import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment;

public interface WelroRoInjector {
    void injectFragment(WelroRoSettingFragment fragment);
}
