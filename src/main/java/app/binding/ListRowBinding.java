/*
 * Holds the views of a list row under a ConstraintLayout root: header, title, body, subtitle and
 * footer, all passed in by the caller. The one constructor fixes the variant at 1. Both
 * getRootLayout and getRoot return rootView whatever the variant.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ListRowBinding implements ViewBinding {

    // Layout variant set by the constructor.
    public final int variant;

    public final ConstraintLayout rootView;

    public final View headerView;

    public final TextView titleText;

    public final View bodyLayout;

    public final TextView subtitleText;

    public final View footerView;

    /**
     * The body and footer arrive as LinearLayout and TextView but are stored as plain View, so
     * callers must cast them to use type-specific methods.
     */
    public ListRowBinding(ConstraintLayout rootView, View headerView, TextView titleText,
                          LinearLayout bodyLayout, TextView subtitleText, TextView footerView) {
        this.variant = 1;
        this.rootView = rootView;
        this.headerView = headerView;
        this.titleText = titleText;
        this.bodyLayout = bodyLayout;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
    }

    public final ConstraintLayout getRootLayout() {
        switch (variant) {
            case 0:
                return rootView;
            case 1:
            default:
                return rootView;
        }
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return getRootLayout();
            case 1:
            default:
                return getRootLayout();
        }
    }
}
