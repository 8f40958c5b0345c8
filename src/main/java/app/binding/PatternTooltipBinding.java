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

/**
 * Data binding with five view stubs and no variables; after construction its dirty flag is only 1
 * (rebind pending) or 0.
 */
public final class PatternTooltipBinding extends FiveObservablesBinding {
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root layout and has no entry
     * here.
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
        // 7 is the slot count: the root plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, TOOLTIP_IDS));
    }

    private PatternTooltipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Stubs go to the super constructor from slots 6, 3, 5, 4, 2 in that order. Reordering
        // changes which proxy becomes first through fifth.
        super(bindingComponent, root, new ViewStubProxy((ViewStub) bindings[6]),
            new ViewStubProxy((ViewStub) bindings[3]), new ViewStubProxy((ViewStub) bindings[5]),
            new ViewStubProxy((ViewStub) bindings[4]), new ViewStubProxy((ViewStub) bindings[2]));
        // -1 sets every bit so the binding starts fully dirty; j() below then sets it to 1.
        this.dirtyFlags = -1;
        Guideline guideline = (Guideline) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.first.e = this;
        this.second.e = this;
        this.third.e = this;
        this.fourth.e = this;
        this.fifth.e = this;
        // Registers this binding on the root view under the dataBinding tag.
        root.setTag(R.id.dataBinding, this);
        j();
    }

    @Override
    public final void j() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is cleared before the stubs are handled, so a j() call during this pass still
     * leaves work pending. The stubs are visited first to fifth, and null ones are skipped.
     */
    @Override
    public final void e() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding _first = this.first.b;
        if (_first != null) {
            _first.f();
        }
        ViewDataBinding _second = this.second.b;
        if (_second != null) {
            _second.f();
        }
        ViewDataBinding _third = this.third.b;
        if (_third != null) {
            _third.f();
        }
        ViewDataBinding _fourth = this.fourth.b;
        if (_fourth != null) {
            _fourth.f();
        }
        ViewDataBinding _fifth = this.fifth.b;
        if (_fifth != null) {
            _fifth.f();
        }
    }
}
