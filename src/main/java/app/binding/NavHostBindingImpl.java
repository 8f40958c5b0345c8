package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.jalnelia.mangolingo.R;

/**
 * Has no variables, so e() only resets the dirty flags and changes no view.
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
        j();
    }

    @Override
    public final void j() {
        synchronized(this) {
            // 0x1 is the only bit used. Any nonzero value makes h() return true.
            dirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean h() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void e() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
