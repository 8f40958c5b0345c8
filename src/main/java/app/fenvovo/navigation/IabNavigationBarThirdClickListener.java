/*
 * Forwards a click to one of two static IABNavigationBar methods, chosen by the mode fixed at
 * construction, passing the stored bar and the clicked view.
 */
package app.fenvovo.navigation;

import android.view.View;

import com.kakao.adfit.common.inappbrowser.widget.IABNavigationBar;

public final class IabNavigationBarThirdClickListener implements View.OnClickListener {
    public final int mode;
    public final IABNavigationBar navigationBar;

    public IabNavigationBarThirdClickListener(IABNavigationBar navigationBar, int mode) {
        this.mode = mode;
        this.navigationBar = navigationBar;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
                IABNavigationBar.p(navigationBar, it);
                break;
            // Only mode 0 is matched exactly, so every other value, negative ones included, takes
            // this m branch.
            default:
                IABNavigationBar.m(navigationBar, it);
                break;
        }
    }
}
