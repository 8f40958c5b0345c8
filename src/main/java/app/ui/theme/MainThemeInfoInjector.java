/*
 * Injection contract that receives the MainThemeInfoFragment instance from
 * HiltMainThemeInfoFragment during attach.
 */
package app.ui.theme;

import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;

public interface MainThemeInfoInjector {
    void injectMainThemeInfo(MainThemeInfoFragment fragment);
}
