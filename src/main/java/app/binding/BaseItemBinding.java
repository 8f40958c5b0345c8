/*
 * Abstract data-binding base that stores eight views of a bookmarkable item row, handed over by a
 * subclass. It forwards the binding component and root to ViewDataBinding with no local observable
 * fields. Subclasses own dirty-flag handling and rebinding, and the final view fields stay fixed
 * for the binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Same views as BaseLayoutBinding, except updatedBadge is an ImageView. The visible variable and
 * setVisible are in BriefCardItemBinding, not here.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as its local observable field count; 0 means no field listeners
     * are allocated.
     */
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final ImageButton bookmarkButton;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView speedMatchIcon;
    @NonNull
    public final TextView pronounceText;
    @NonNull
    public final ImageView updatedBadge;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView wordText;

    public BaseItemBinding(@NonNull Object _bindingComponent, @NonNull View _root,
        @NonNull ImageButton bookmarkButton, @NonNull ConstraintLayout rootContainer,
        @NonNull TextView contentText, @NonNull ImageView speedMatchIcon,
        @NonNull TextView pronounceText, @NonNull ImageView updatedBadge,
        @NonNull TextView titleText, @NonNull TextView wordText) {
        super(_bindingComponent, _root, DEFAULT_FLAGS);
        this.bookmarkButton = bookmarkButton;
        this.rootContainer = rootContainer;
        this.contentText = contentText;
        this.speedMatchIcon = speedMatchIcon;
        this.pronounceText = pronounceText;
        this.updatedBadge = updatedBadge;
        this.titleText = titleText;
        this.wordText = wordText;
    }

    static {
        // Because this is assigned in a static block rather than inline, it is not a compile-time
        // constant and is not inlined into other classes.
        DEFAULT_FLAGS = 0;
    }
}
