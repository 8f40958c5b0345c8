package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import viewbinding.BindingRoot;

/**
 * Wraps a ViewPager2 in a ConstraintLayout root. getRootView returns the ConstraintLayout, not the
 * pager.
 */
public final class ViewPagerBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final ViewPager2 viewPager;

    public ViewPagerBinding(ConstraintLayout rootView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRootView() {
        return rootView;
    }

}
