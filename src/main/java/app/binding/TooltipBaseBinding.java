/*
 * Abstract data binding holding a caption, a title and three icon images for a tooltip layout, all
 * filled in by a subclass from its bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TooltipBaseBinding extends ViewDataBinding {

    public final ImageView iconCenter;

    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final TextView captionText;

    public final TextView titleText;

    public TooltipBaseBinding(Object _bindingComponent, View _root,
                              TextView captionText, ImageView iconCenter, ImageView iconLeft,
                              ImageView iconRight, TextView titleText) {
        // Zero observed local fields, so no observable value triggers a rebind through this class.
        super(_bindingComponent, _root, 0);
        this.captionText = captionText;
        this.iconCenter = iconCenter;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
    }
}
