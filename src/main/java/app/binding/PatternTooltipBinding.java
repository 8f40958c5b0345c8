/*
 * Data binding for a tooltip layout whose ConstraintLayout root holds a guideline and five view
 * stubs. mapBindings fills a 7-slot array from TOOLTIP_IDS. The private constructor wraps each
 * stub in a ViewStubProxy, passes them to FiveObservablesBinding, links every proxy to this
 * binding and tags the root. The only binding work is running the inner bindings of whichever
 * stubs have been inflated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jalnelia.mangolingo.R;

public final class PatternTooltipBinding extends FiveObservablesBinding {
    /**
     * Slot numbers here must match the indices read in the private constructor; slot 0 is the
     * root.
     */
    public static final SparseIntArray TOOLTIP_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        TOOLTIP_IDS.put(R.id.guide_tooltip_pattern, 1);
        TOOLTIP_IDS.put(R.id.tooltip_word_class, 2);
        TOOLTIP_IDS.put(R.id.tooltip_hint, 3);
        TOOLTIP_IDS.put(R.id.tooltip_turtle, 4);
        TOOLTIP_IDS.put(R.id.tooltip_skip, 5);
        TOOLTIP_IDS.put(R.id.tooltip_g3, 6);
    }

    public PatternTooltipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, TOOLTIP_IDS));
    }

    private PatternTooltipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Stubs go to the superclass by position in slot order 6, 3, 5, 4, 2, not id order.
        // Reordering these arguments changes which stub each superclass field wraps.
        super(bindingComponent, root, new ViewStubProxy((ViewStub) bindings[6]),
            new ViewStubProxy((ViewStub) bindings[3]), new ViewStubProxy((ViewStub) bindings[5]),
            new ViewStubProxy((ViewStub) bindings[4]), new ViewStubProxy((ViewStub) bindings[2]));
        // -1 sets every bit so the binding starts fully dirty; invalidateAll() below then sets it to 1.
        this.dirtyFlags = -1;
        Guideline guideline = (Guideline) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Linking a proxy means that, when its stub inflates, the inner binding is created with
        // this binding's component; each of the five needs its own call.
        this.first.setContainingBinding(this);
        this.second.setContainingBinding(this);
        this.third.setContainingBinding(this);
        this.fourth.setContainingBinding(this);
        this.fifth.setContainingBinding(this);
        // Lets DataBindingUtil lookups on the root return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The rebind is requested outside the lock, so updating the flag and scheduling the pass
        // are separate steps.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The pending state of the stub bindings is not consulted; only this flag decides.
        return false;
    }

    /**
     * The flag is cleared before the stubs are handled, so a invalidateAll() call during this pass still
     * leaves work pending. The stubs are visited first to fifth, and null ones are skipped.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding _first = this.first.getBinding();
        if (_first != null) {
            ViewDataBinding.executeBindingsOn(_first);
        }
        ViewDataBinding _second = this.second.getBinding();
        if (_second != null) {
            ViewDataBinding.executeBindingsOn(_second);
        }
        ViewDataBinding _third = this.third.getBinding();
        if (_third != null) {
            ViewDataBinding.executeBindingsOn(_third);
        }
        ViewDataBinding _fourth = this.fourth.getBinding();
        if (_fourth != null) {
            ViewDataBinding.executeBindingsOn(_fourth);
        }
        ViewDataBinding _fifth = this.fifth.getBinding();
        if (_fifth != null) {
            ViewDataBinding.executeBindingsOn(_fifth);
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
