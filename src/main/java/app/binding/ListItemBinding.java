/*
 * Holds typed references to one list item's root ConstraintLayout and its icon, icon background
 * and title children. The static bind looks up each child by resource ID, in that order, and
 * builds the binding only when all three are found. If one is missing, it throws an exception
 * naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.mangolingo.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list item layout. bind() always sets kind to 0, and title always holds a TextView.
 */
public final class ListItemBinding implements ViewBinding {
    public final int kind;

    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final View iconBackground;

    public final TextView title;

    public ListItemBinding(ConstraintLayout rootView, ImageView icon, View iconBackground,
        TextView title, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.icon = icon;
        this.iconBackground = iconBackground;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListItemBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after a failed step it names that
        // child. For example, if icon is found but icon_background is not, the message names
        // icon_background.
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
            id = R.id.icon_background;
            View iconBackground = ViewBindings.findChildViewById(rootView,
                    R.id.icon_background);
            if (iconBackground != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    // The root is cast to ConstraintLayout, so a root of any other view type fails
                    // here with ClassCastException.
                    return new ListItemBinding((ConstraintLayout) rootView, icon, iconBackground, title, 0);
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the missing view rather than giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
}
