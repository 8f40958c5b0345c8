package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for a tab button with no bindable variables, so a pass only clears its dirty flag.
 */
public final class TabButtonBinding extends ButtonBaseBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public final FrameLayout container;
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work before the first pass.
     */
    public long pendingFlags = -1;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.tab_button, 1);
    }

    public TabButtonBinding(DataBindingComponent componentContainer, View view) {
        // A count of 2 covers slot 0, the container, and slot 1, which VIEW_ID_MAP assigns to
        // tab_button.
        this(componentContainer, view, ViewDataBinding.mapBindings(componentContainer, view, 2, null, VIEW_ID_MAP));
    }

    private TabButtonBinding(DataBindingComponent componentContainer, View view, Object[] bindings) {
        super(componentContainer, view, (Button) bindings[1]);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        // Marks everything dirty under the same lock that executeBindings() and hasPendingBindings() take.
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
