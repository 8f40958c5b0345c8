package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.BindingRoot;

/**
 * Holds title and subtitle AppCompatTextViews under a ConstraintLayout root. The fields are final
 * and are assigned only by the constructor.
 */
public final class DualTextViewBinding implements BindingRoot {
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
    public final View getRootView() {
        return rootView;
    }

}
