/*
 * Holds two views that the caller has already found. The ConstraintLayout is what getRoot reports
 * as the root, and the banner ad view is reachable only through its public field.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.adxcorp.ads.BannerAd;
import androidx.viewbinding.ViewBinding;

public final class BannerAdBinding2 implements ViewBinding {

    public final BannerAd bannerAd;

    public final ConstraintLayout rootLayout;

    public BannerAdBinding2(ConstraintLayout rootLayout,
                            BannerAd bannerAd) {
        this.bannerAd = bannerAd;
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
