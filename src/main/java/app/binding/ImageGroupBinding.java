package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an image and a ConstraintLayout Group under a ConstraintLayout root. getRoot always
 * returns that root.
 */
public final class ImageGroupBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView image;
    public final Group group;

    public ImageGroupBinding(ConstraintLayout rootView,
                             ImageView image,
                             Group group) {
        this.rootView = rootView;
        this.image = image;
        this.group = group;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
