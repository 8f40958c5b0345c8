/*
 * Holds a container with top, bottom, title and subtitle views; the caller passes type so getRoot
 * knows whether the container is a FrameLayout or a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a FrameLayout or a LinearLayout, chosen by type.
 * */
public final class FrameOrLinearBinding implements ViewBinding {
    /**
     * 0 means FrameLayout; any other value means LinearLayout.
     */
    public final int type;

    @NonNull public final ViewGroup container;

    @NonNull public final TextView title, subtitle;

    @NonNull public final View top, bottom;

    /**
     * type is stored as passed and is not checked against the container's class here.
     */
    public FrameOrLinearBinding(@NonNull ViewGroup container,
                                @NonNull View top,
                                @NonNull View bottom,
                                @NonNull TextView title,
                                @NonNull TextView subtitle,
                                int type) {
        this.type = type;
        this.container = container;
        this.top = top;
        this.bottom = bottom;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The cast throws ClassCastException when type disagrees with the real class, for example
        // type 0 with a LinearLayout container.
        return switch (type) {
            case 0 -> (FrameLayout) this.container;
            default -> (LinearLayout) this.container;
        };
    }
}
