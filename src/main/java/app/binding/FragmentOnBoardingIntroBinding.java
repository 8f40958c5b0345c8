/*
 * Holds the intro screen's views, all of them supplied by the constructor: the guide text, the
 * page dots, the pager, the start button and a touch holder view. Nothing here inflates or looks
 * up a view, and getRoot returns the ConstraintLayout given as root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * View binding of layout/fragment_on_boarding_intro. OnBoardingIntroFragment looks the views up
 * itself.
 */
public final class FragmentOnBoardingIntroBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView guide;

    /**
     * DotsIndicator draws one dot for each page of the pager it is attached to; this binding only
     * stores it and does not attach it.
     */
    public final DotsIndicator pageIndicator;

    public final ViewPager2 pager;

    public final Button startButton;

    public final View touchHolder;

    public FragmentOnBoardingIntroBinding(ConstraintLayout rootView, TextView guide, DotsIndicator pageIndicator,
                                          ViewPager2 pager, Button startButton, View touchHolder) {
        this.rootView = rootView;
        this.guide = guide;
        this.pageIndicator = pageIndicator;
        this.pager = pager;
        this.startButton = startButton;
        this.touchHolder = touchHolder;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
