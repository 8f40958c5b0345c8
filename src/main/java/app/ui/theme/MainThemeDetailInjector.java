/*
 * Injection contract that receives a MainThemeDetailFragment from HiltMainThemeDetailFragment on
 * first attach.
 */
package app.ui.theme;

import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeDetailFragment;

public interface MainThemeDetailInjector {
    void injectMainThemeDetail(MainThemeDetailFragment fragment);
}
