/*
 * Binds the hint text of the player control layout and locates its buttons, toggle and retake
 * label. The public constructor has mapBindings fill six slots: slot 0 is the root, slot 1 is the
 * hint text view, and slots 2 to 5 come from sViewsWithIds. setHint stores the text and marks bit
 * 0x1, while invalidateAll marks bit 0x2. executeBindings copies and clears the flags under the
 * lock, then writes mHint into hintText when either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.jalnelia.mangolingo.R;
import androidx.databinding.DataBindingComponent;

public final class PlayerControlBindingImpl extends PlayerControlBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.hint maps to slot 3, which becomes hintButton. The hintText field comes from slot
        // 1, which this map does not list.
        sViewsWithIds.put(R.id.bookmark_button, 2);
        sViewsWithIds.put(R.id.hint, 3);
        sViewsWithIds.put(R.id.speed_controller, 4);
        sViewsWithIds.put(R.id.retake_label, 5);
    }

    public PlayerControlBindingImpl(DataBindingComponent bindingComponent,
                                    View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PlayerControlBindingImpl(DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // Slot order differs from parameter order here: slot 2 is the bookmark button, slot 1 the
        // hint text, slot 5 the retake label and slot 4 the speed toggle.
        super(bindingComponent, root,
                (ImageButton) bindings[2],
                (ImageButton) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[5],
                (ToggleButton) bindings[4]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Clears the tags of the root and the hint text view before registering this binding on
        // the root under R.id.dataBinding.
        this.hintText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence hint = this.mHint;

        // 0x3 covers a hint change (0x1) and the bit set by invalidateAll() (0x2). After construction the
        // flags are 0x2, so the first pass writes the hint even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, hint);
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
            // Replaces the pending bits rather than adding to them, so a pending 0x1 is dropped.
            // Because 0x2 is also in the executeBindings mask, the hint is still written.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setHint(CharSequence Hint) {
        // The value is stored before the bit is set, so the pass that clears bit 0x1 reads this
        // hint.
        this.mHint = Hint;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // notifyChange informs callbacks registered on this binding, and requestRebind schedules
        // the pass that applies the hint.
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
        return false;
    }
}
