/*
 * Binds a brief card layout and shows or hides its video view from the showBadge value. The
 * constructor maps the layout's views into a slot array, passes them to the base class, tags the
 * root with this binding and calls invalidateAll(). Changes set bits in pendingFlags under a lock;
 * executeBindings() takes and clears those bits, then makes the video view VISIBLE when showBadge
 * unboxes to true and GONE otherwise.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;
import androidx.databinding.DataBindingComponent;

public final class BriefCardBindingImpl extends BriefCardBinding {
    /**
     * Maps each view ID to its slot in the array that mapBindings() fills; slot 0 is the root, and
     * slot 1, which has no ID here, becomes video.
     */
    public static final SparseIntArray VIEW_ID_MAP2;
    public final FrameLayout container2;
    /**
     * Starts at -1, all bits set; the constructor's call to invalidateAll() then resets it to 0x2.
     */
    public long pendingFlags = -1;

    static {
        VIEW_ID_MAP2 = new SparseIntArray();
        VIEW_ID_MAP2.put(R.id.container, 2);
        VIEW_ID_MAP2.put(R.id.bookmark_button, 3);
        VIEW_ID_MAP2.put(R.id.title, 4);
        VIEW_ID_MAP2.put(R.id.speed_match_icon, 5);
        VIEW_ID_MAP2.put(R.id.content, 6);
        VIEW_ID_MAP2.put(R.id.pronounce, 7);
        VIEW_ID_MAP2.put(R.id.updated_item_badge, 8);
    }

    public BriefCardBindingImpl(DataBindingComponent componentContainer, View view) {
        // Nine slots cover indexes 0 to 8, the range used by the map and by the private
        // constructor.
        this(componentContainer, view, ViewDataBinding.mapBindings(componentContainer, view, 9, null, VIEW_ID_MAP2));
    }

    private BriefCardBindingImpl(DataBindingComponent componentContainer, View view, Object[] bindings) {
        // Slots go to the base constructor by position; for example, slot 3 from
        // R.id.bookmark_button becomes bookmarkButton and slot 4 from R.id.title becomes title.
        super(componentContainer, view, (ImageButton) bindings[3], (ConstraintLayout) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[5], (TextView) bindings[4], (View) bindings[8], (TextView) bindings[1]);
        this.container2 = (FrameLayout) bindings[0];
        // Clears the tags on the root and the video view, the two slots not found through
        // VIEW_ID_MAP2.
        this.container2.setTag(null);
        this.video.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets
        // DataBindingUtil.getBinding(view) return it later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        Boolean value;
        long dirtyFlags;
        synchronized (this) {
            // Because the flags are copied and zeroed inside the lock, a setter that runs during
            // this pass adds its bit to a fresh value and gets its own later pass.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        value = this.showBadge;
        int visibility = 0;
        // 0x1 comes from setShowBadge and 0x2 from invalidateAll(); either one makes this pass recompute the
        // visibility of video.
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null showBadge into false, so an unset value hides the video view.
            boolean visible = ViewDataBinding.safeUnbox(value);
            if ((dirtyFlags & 0x3L) != 0) {
                if (visible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE: showBadge = TRUE gives 0, while null or FALSE
            // gives 8.
            visibility = visible ? 0 : 8;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.video.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending 0x1, but 0x2 alone still triggers the full
            // recompute.
            this.pendingFlags = 0x2;
        }

        requestRebind();
    }

    @Override
    public final void setShowBadge(Boolean showBadge) {
        this.showBadge = showBadge;
        synchronized (this) {
            // Only bit 0x1 is added, so any pending 0x2 from invalidateAll() stays in place.
            this.pendingFlags |= 0x1;
        }

        // notifyChange() alerts callbacks registered on this binding; requestRebind() then
        // schedules executeBindings().
        notifyChange();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through their setters; the app has no BR ids to set them by.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the base count is 0, so there is no field
        // change to handle.
        return false;
    }
}
