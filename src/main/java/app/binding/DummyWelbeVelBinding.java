package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;

/**
 * Data binding for dummy_study_board, the sample study board that the on-boarding page inflates
 * from its stub. It binds no variables; the page writes the pattern title itself.
 */
public final class DummyWelbeVelBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.text_pattern_title, 1);
    }
    @NonNull
    public final TextView textPatternTitle;
    public long dirtyFlags = -1L;

    public DummyWelbeVelBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2: the root and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, null, sViewsWithIds
        ));
    }
    private DummyWelbeVelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textPatternTitle = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
