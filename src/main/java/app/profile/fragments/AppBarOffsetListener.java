/*
 * Fades between the profile header and the collapsed toolbar as the app bar scrolls. It turns each
 * scroll offset into a collapsed fraction and compares it to a 0.7 threshold. The fragment's
 * isAppBarCollapsed flag records the current side, so the animations start only when the fraction
 * crosses the threshold.
 */
package app.profile.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment;

// Swaps the expanded header for the collapsed toolbar views once the app bar is 70% collapsed.
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Supplies the view binding and the isAppBarCollapsed flag, which this listener both reads and
     * writes.
     */
    public final ProfileMainFragment fragment;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ProfileMainFragment profileMainFragment = this.fragment;
        // The offset is zero or negative while collapsing, so its absolute value is used. For
        // example, with a scroll range of 300 and an offset of -210, 210/300 = 0.7 counts as
        // collapsed.
        if (((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange() >= 0.7f) {
            // Offsets arrive many times per scroll, and the flag keeps the fade from restarting on
            // each one.
            if (!profileMainFragment.isAppBarCollapsed) {
                profileMainFragment.isAppBarCollapsed = true;
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(profileMainFragment.getBinding().toolbarTitle, "alpha", 0.0f, 1.0f), ObjectAnimator.ofFloat(profileMainFragment.getBinding().toolbarBackground, "alpha", 0.0f, 1.0f), ObjectAnimator.ofFloat(profileMainFragment.getBinding().headerContent, "alpha", 1.0f, 0.0f));
                animatorSet.start();
                return;
            }
            return;
        }
        // The reverse fade runs only if the collapsed state was entered earlier.
        if (profileMainFragment.isAppBarCollapsed) {
            profileMainFragment.isAppBarCollapsed = false;
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(ObjectAnimator.ofFloat(profileMainFragment.getBinding().toolbarTitle, "alpha", 1.0f, 0.0f), ObjectAnimator.ofFloat(profileMainFragment.getBinding().toolbarBackground, "alpha", 1.0f, 0.0f), ObjectAnimator.ofFloat(profileMainFragment.getBinding().headerContent, "alpha", 0.0f, 1.0f));
            animatorSet2.start();
        }
    }

    public AppBarOffsetListener(ProfileMainFragment profileMainFragment) {
        this.fragment = profileMainFragment;
    }
}
