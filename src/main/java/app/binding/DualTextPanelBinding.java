/*
 * Holds a title and a subtitle AppCompatTextView under a ConstraintLayout root. The constructor
 * sets all three final fields once, and getRoot returns the root, never either text view.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DualTextPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public DualTextPanelBinding(ConstraintLayout rootView,
                                AppCompatTextView titleText,
                                AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
