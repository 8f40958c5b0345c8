package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.adxcorp.ads.BannerAd;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a banner ad view and a ViewPager2 together with the ConstraintLayout root that getRoot()
 * returns.
 */
public final class BannerAdBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final BannerAd adBanner;
    public final ViewPager2 pager;

    public BannerAdBinding(
            ConstraintLayout root,
            BannerAd adBanner,
            ViewPager2 pager) {
        this.root = root;
        this.adBanner = adBanner;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
