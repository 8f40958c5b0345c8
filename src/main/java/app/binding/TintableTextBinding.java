/*
 * Abstract data-binding type that holds an icon and a label plus three bindable values, text,
 * color and backgroundTint. The setters for these values are left to subclasses, which read the
 * fields when bindings run.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TintableTextBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    /**
     * Holds a colour int for subclasses to read when bindings run.
     */
    public int color;

    public int backgroundTint;

    /**
     * May be null; subclasses read it when bindings run.
     */
    @Nullable
    public CharSequence text;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    public TintableTextBinding(Object obj,
                               View rootView,
                               ImageView icon,
                               TextView label) {
        // The 0 means no observable fields are tracked.
        super(obj, rootView, 0);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setText(@Nullable CharSequence text);

    public abstract void setColor(int color);

    public abstract void setBackgroundTint(int backgroundTint);
}
