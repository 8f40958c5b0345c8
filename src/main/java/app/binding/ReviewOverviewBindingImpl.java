/*
 * Binds a layout whose root is a LinearLayoutCompat and wraps its included toolbar in a
 * HeaderToolbarBinding. There are no variables to bind, so executeBindings() only clears
 * pendingFlags; the field starts at -1, and invalidateAll() sets it to 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;
import androidx.databinding.DataBindingComponent;

public final class ReviewOverviewBindingImpl extends ReviewOverviewBinding {
    public static final SparseIntArray VIEW_ID_MAP3;
    public long pendingFlags = -1;

    static {
        VIEW_ID_MAP3 = new SparseIntArray();
        VIEW_ID_MAP3.put(R.id.toolbar, 1);
        VIEW_ID_MAP3.put(R.id.review_overview, 2);
    }

    public ReviewOverviewBindingImpl(DataBindingComponent componentContainer, View view) {
        // Three slots: 0 for the root, and 1 and 2 for the views keyed in VIEW_ID_MAP3.
        this(componentContainer, view, ViewDataBinding.mapBindings(componentContainer, view, 3, null, VIEW_ID_MAP3));
    }

    private ReviewOverviewBindingImpl(DataBindingComponent componentContainer, View view, Object[] bindings) {
        // If no view is mapped into slot 1, toolbar is set to null and bind() is never called.
        super(componentContainer, view, bindings[1] != null ? HeaderToolbarBinding.bind((View) bindings[1]) : null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding() on the root return this object.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing reads the flags, so a pass only marks the binding clean.
            this.pendingFlags = 0;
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
            this.pendingFlags = 1;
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
