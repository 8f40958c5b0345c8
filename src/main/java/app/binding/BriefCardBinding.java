/*
 * Abstract data-binding base for a brief card: it holds the card's views as final fields and a
 * nullable showBadge value, and leaves setShowBadge to a generated subclass that records the value
 * and schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BriefCardBinding extends ViewDataBinding {

    /**
     * Arguments land in fields by position, so the subclass must pass its views in exactly this
     * order.
     */
    public BriefCardBinding(Object obj, View view, ImageButton bookmarkButton, ConstraintLayout container, TextView speedMatchIcon, TextView sentence, ImageView thumbnail, TextView title, View updatedItemBadge, TextView video) {
        // VIEW_ID_MAP, which is 0, goes to ViewDataBinding as its count of observable local
        // fields, so no field is watched for changes.
        super(obj, view, VIEW_ID_MAP);
        this.bookmarkButton = bookmarkButton;
        this.container = container;
        this.speedMatchIcon = speedMatchIcon;
        this.sentence = sentence;
        this.thumbnail = thumbnail;
        this.title = title;
        this.updatedItemBadge = updatedItemBadge;
        this.video = video;
    }

    public static final int VIEW_ID_MAP = 0;

    public final ImageButton bookmarkButton;
    public final ConstraintLayout container;
    public final TextView speedMatchIcon;
    public final TextView sentence;
    public final ImageView thumbnail;
    public final TextView title;
    public final View updatedItemBadge;
    public final TextView video;
    /**
     * Starts null; the subclass's setShowBadge writes it before flagging a rebind.
     */
    public Boolean showBadge;

    public abstract void setShowBadge(Boolean value);
}
