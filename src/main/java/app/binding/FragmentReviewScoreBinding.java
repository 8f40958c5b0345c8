package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Review score binding with no bound variables: the fragment writes the rings and labels itself,
 * so executeBindings only clears the flag.
 */
public final class FragmentReviewScoreBinding extends ProgressRingBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.first_progress, 1);
        sViewsWithIds.put(R.id.second_progress, 2);
        sViewsWithIds.put(R.id.first_label, 3);
        sViewsWithIds.put(R.id.second_label, 4);
    }
    public long dirtyFlags = -1L;

    public FragmentReviewScoreBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, null, sViewsWithIds
        ));
    }
    private FragmentReviewScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root,
                ((CircularProgressBar) bindings[1]),
                ((CircularProgressBar) bindings[2]),
                ((TextView) bindings[3]),
                ((TextView) bindings[4])
        );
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
