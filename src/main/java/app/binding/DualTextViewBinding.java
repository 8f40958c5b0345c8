/*
 * Pairs a title and a subtitle AppCompatTextView with their ConstraintLayout root. The constructor
 * fixes the three final fields, and getRoot returns the root, which is what a caller adds to a
 * parent.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DualTextViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public DualTextViewBinding(ConstraintLayout rootView,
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
