/*
 * Abstract data-binding base for a card layout with a bookmark button, text fields, an icon and an
 * update badge. It also holds a nullable visible variable that subclasses apply through
 * setVisible. inflate() inflates R.layout.brief_card_exercise through
 * ViewDataBinding.inflateInternal with the default binding component. The cast requires that
 * layout's generated binding to be a subclass of this type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;
import android.view.ViewGroup;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    /**
     * Stays null until setVisible runs, so subclasses must decide how a null value is bound.
     */
    @Nullable
    public Boolean visible;
    @NonNull
    public final ImageButton bookmarkButton;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView speedMatchIcon;
    @NonNull
    public final TextView pronounceText;
    @NonNull
    public final View updatedBadge;
    @NonNull
    public final TextView wordText;

    public BaseLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root,
        @NonNull ImageButton bookmarkButton, @NonNull ConstraintLayout rootContainer,
        @NonNull TextView titleText, @NonNull TextView contentText,
        @NonNull ImageView speedMatchIcon, @NonNull TextView pronounceText,
        @NonNull View updatedBadge, @NonNull TextView wordText) {
        super(_bindingComponent, _root, DEFAULT_FLAGS);
        this.bookmarkButton = bookmarkButton;
        this.rootContainer = rootContainer;
        this.titleText = titleText;
        this.contentText = contentText;
        this.speedMatchIcon = speedMatchIcon;
        this.pronounceText = pronounceText;
        this.updatedBadge = updatedBadge;
        this.wordText = wordText;
    }

    /**
     * WordItemBinding's implementation stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * With attachToRoot true the inflated root is added to root; a null root means no parent
     * supplies layout parameters.
     */
    public static BaseLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (BaseLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.brief_card_exercise, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
