/*
 * Builds the binding from a three-slot mapped array, with the FrameLayout root in slot 0 and the
 * two texts in slots 1 and 2. It then tags the root with itself and calls invalidateAll. Its dirty
 * flags only track whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;

/**
 * Binding with no variables, so executeBindings() only clears the dirty flags and never writes to a view.
 */
public final class MessageClickBindingImpl extends MessageClickBinding {
    /**
     * tv_message goes to slot 1 and tv_click to slot 2; the constructor below must read the same
     * slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.tv_click, 2);
    }
    public final FrameLayout frameLayout;
    public long dirtyFlags = -1L;

    public MessageClickBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, null, sViewsWithIds
        ));
    }
    private MessageClickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes clickText first, so slot 2 is passed before slot 1.
        super(
                bindingComponent, root,
                ((TextView) bindings[2]),
                ((TextView) bindings[1])
        );

        this.frameLayout = ((FrameLayout) bindings[0]);
        // Clears the root's plain tag; the binding itself is stored under the separate
        // R.id.dataBinding key on the next line.
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding as pending until executeBindings resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
