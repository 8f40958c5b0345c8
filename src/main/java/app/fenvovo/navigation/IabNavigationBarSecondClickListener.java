/*
 * Forwards a click to one of two static IABNavigationBar methods, chosen by the mode fixed at
 * construction, passing the stored bar and the clicked view.
 */
package app.fenvovo.navigation;

import android.view.View;

import com.kakao.adfit.common.inappbrowser.widget.IABNavigationBar;

public final class IabNavigationBarSecondClickListener implements View.OnClickListener {
    public final int mode;
    public final IABNavigationBar navigationBar;

    public IabNavigationBarSecondClickListener(IABNavigationBar navigationBar, int mode) {
        this.mode = mode;
        this.navigationBar = navigationBar;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
                IABNavigationBar.o(navigationBar, it);
                break;
            // Only mode 0 is matched exactly, so every other value, negative ones included, takes
            // this i branch.
            default:
                IABNavigationBar.i(navigationBar, it);
                break;
        }
    }
}
