/*
 * Locates the views of a tooltip balloon, with no bound values: tails at several corners, a body,
 * a message and an OK button. The public constructor has mapBindings fill nine slots, with the
 * root in slot 0 and the views from sViewsWithIds in slots 1 to 8. The private constructor hands
 * five of those slots to TooltipBaseBinding. executeBindings only clears the flag that
 * invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.mangolingo.R;
import androidx.databinding.DataBindingComponent;

public final class TooltipBalloonBinding extends TooltipBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tail_top_left, 1);
        sViewsWithIds.put(R.id.tail_top_right, 2);
        sViewsWithIds.put(R.id.tail_bottom_right, 3);
        sViewsWithIds.put(R.id.tail_bottom_left, 4);
        sViewsWithIds.put(R.id.tail_right_bottom, 5);
        sViewsWithIds.put(R.id.balloon_body, 6);
        sViewsWithIds.put(R.id.tooltip_message, 7);
        sViewsWithIds.put(R.id.ok, 8);
    }

    public TooltipBalloonBinding(DataBindingComponent bindingComponent,
                                 View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 9, null, sViewsWithIds));
    }

    private TooltipBalloonBinding(DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        // Slot 8 (ok) becomes captionText, slot 3 (tail_bottom_right) iconCenter, slot 1
        // (tail_top_left) iconLeft, slot 2 (tail_top_right) iconRight, and slot 7
        // (tooltip_message) titleText.
        super(bindingComponent, root,
                (TextView) bindings[8],
                (ImageView) bindings[3],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[7]);
        // Slots 4, 5 and 6 are only cast here, not stored, so their types are checked without the
        // views being kept.
        ConstraintLayout balloonBody = (ConstraintLayout) bindings[6];
        ImageView tailBottomLeft = (ImageView) bindings[4];
        ImageView tailRightBottom = (ImageView) bindings[5];

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Registers this binding on the root under R.id.dataBinding. invalidateAll then leaves one
        // pending pass, which only clears the flag.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through their setters; the app has no BR ids to set them by.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
