/*
 * Holds a container with header, body and footer views. The caller passes type so getRoot can
 * return the container as a ConstraintLayout, a LinearLayout or a Toolbar.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts; type selects the class of the root view.
 * */
public final class ToolbarContainerBinding implements ViewBinding {

    /**
     * 0 or 1 mean ConstraintLayout, 2 means LinearLayout, and any other value means Toolbar.
     */
    public final int type;

    @NonNull
    public final ViewGroup container;

    @NonNull
    public final View header;

    @NonNull
    public final View body;

    @NonNull
    public final View footer;

    /**
     * type is stored without being checked against the container's real class.
     */
    public ToolbarContainerBinding(@NonNull ViewGroup container,
                                   @NonNull View header,
                                   @NonNull View body,
                                   @NonNull View footer,
                                   int type) {
        this.type = type;
        this.container = container;
        this.header = header;
        this.body = body;
        this.footer = footer;
    }

    @NonNull
    @Override
    public View getRoot() {
        // A mismatched type makes the cast throw ClassCastException, for example type 2 with a
        // Toolbar container.
        return switch (type) {
            case 0, 1 -> this.getConstraintLayout();
            case 2 -> (LinearLayout) container;
            default -> (Toolbar) container;
        };
    }

    /**
     * Casts container to ConstraintLayout for any type, so for type 2 or above it throws unless
     * the container really is one.
     */
    public ConstraintLayout getConstraintLayout() {
        return type == 1
                ? (ConstraintLayout) container
                : (ConstraintLayout) container;
    }
}
