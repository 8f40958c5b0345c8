/*
 * Data binding for a layout whose ConstraintLayout root holds a routine title, a scrolling round
 * row, dividers, fragment containers and a completion view stub. mapBindings collects 12 views:
 * index 0 is the root and indices 1 to 11 are those listed in VIEW_IDS. The private constructor
 * hands these to WelbeVelBaseBinding by position. invalidateAll() marks the binding dirty and
 * requests a rebind. executeBindings() clears the flag and runs the stub's inner binding once the
 * stub has been inflated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.FragmentContainerView;

import com.jalnelia.mangolingo.R;

public final class HomeRoutineBinding extends WelbeVelBaseBinding {
    /**
     * Maps each view id to its slot in the bindings array; the slot numbers must match the indices
     * read in the private constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Non-zero means a rebind is pending; after construction only invalidateAll() and
     * executeBindings() change it.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.base, 1);
        VIEW_IDS.put(R.id.routine_for_today, 2);
        VIEW_IDS.put(R.id.learning_time, 3);
        VIEW_IDS.put(R.id.exercises, 4);
        VIEW_IDS.put(R.id.round_scroll_view, 5);
        VIEW_IDS.put(R.id.round_layout, 6);
        VIEW_IDS.put(R.id.border_top, 7);
        VIEW_IDS.put(R.id.study_board_list, 8);
        VIEW_IDS.put(R.id.native_ad_banner, 9);
        VIEW_IDS.put(R.id.study_board_completed_placeholder, 10);
        VIEW_IDS.put(R.id.study_board_completed, 11);
    }

    public HomeRoutineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }

    private HomeRoutineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to WelbeVelBaseBinding by position. Slot 1 (base) becomes topDivider, and
        // slot 7 (border_top) becomes bottomDivider.
        super(bindingComponent, root, (View) bindings[1], (View) bindings[7],
            (FragmentContainerView) bindings[9], (LinearLayoutCompat) bindings[6],
            (HorizontalScrollView) bindings[5], (AppCompatTextView) bindings[2],
            new ViewStubProxy((ViewStub) bindings[11]), (View) bindings[10]);
        this.dirtyFlags = -1;
        FragmentContainerView exercises = (FragmentContainerView) bindings[4];
        FragmentContainerView learningTime = (FragmentContainerView) bindings[3];
        FragmentContainerView welbeVelList = (FragmentContainerView) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Linking the stub means that, when it inflates, its inner binding is created with this
        // binding's component.
        this.completedStub.setContainingBinding(this);
        // Tags the root with this binding so that DataBindingUtil lookups on the root return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        // Called last so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind() runs outside the lock, so scheduling the pass never holds this monitor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The answer comes only from this binding's own flag.
        return false;
    }

    /**
     * The flag is cleared before the stub is handled, so a invalidateAll() call during this pass still leaves
     * work pending. The value read from completedStub is used only when non-null.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding _completedStub = this.completedStub.getBinding();
        if (_completedStub != null) {
            ViewDataBinding.executeBindingsOn(_completedStub);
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
