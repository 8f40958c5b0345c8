package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.jalnelia.mangolingo.R;

/**
 * Has no variables, so executeBindings() only resets the dirty flags and changes no view.
 */
public final class NavHostBindingImpl extends NavHostBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is the host container. Slot 0, the ConstraintLayout root, is not listed here.
        sViewsWithIds.put(R.id.nav_host_fragment, 1);
    }
    public long dirtyFlags = -1L;

    public NavHostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2: the root and one child.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, null, sViewsWithIds
        ));
    }
    private NavHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root,
                ((FragmentContainerView) bindings[1])
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used. Any nonzero value makes hasPendingBindings() return true.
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
