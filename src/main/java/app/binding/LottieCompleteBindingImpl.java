/*
 * Builds the completion binding from a five-slot array that ViewDataBinding.mapBindings fills.
 * Slot 0 is the root, and the animation, title, barrier and main button take slots 1 to 4. The
 * constructor hands the button, animation and title to the base class, then calls invalidateAll so
 * that a rebind is requested at once.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.mangolingo.R;

/**
 * Has no bound variables, so executeBindings() only clears the flags. The class maps the views and registers
 * itself on the root.
 */
public final class LottieCompleteBindingImpl extends LottieCompleteBinding {
    /**
     * Maps each view ID to its slot in the array that mapBindings fills; the slot numbers must
     * match the indexes the private constructor reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lottie_complete_tasks, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.barrier_bottom, 3);
        sViewsWithIds.put(R.id.button_main_action, 4);
    }
    /**
     * Starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll sets
     * it to 1.
     */
    public long dirtyFlags = -1L;

    public LottieCompleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the array length: the root plus the four IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, null, sViewsWithIds
        ));
    }
    private LottieCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root,
                ((AppCompatButton) bindings[4]),
                ((LottieAnimationView) bindings[1]),
                ((AppCompatTextView) bindings[2])
        );
        // The barrier is cast but kept in no field.
        Barrier barrierBottom = ((Barrier) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding return it for
        // this root.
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
