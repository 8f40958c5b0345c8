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
 * Has no bound variables, so e() only clears the flags. The class maps the views and registers
 * itself on the root.
 */
public final class LottieCompleteBindingImpl extends LottieCompleteBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lottie_complete_tasks, 1);
        // This id comes from com.unity3d.ads.R rather than the app's R class. The slot is filled
        // only if that id is the one used in this layout.
        sViewsWithIds.put(com.unity3d.ads.R.id.title, 2);
        sViewsWithIds.put(R.id.barrier_bottom, 3);
        sViewsWithIds.put(R.id.button_main_action, 4);
    }
    public long dirtyFlags = -1L;

    public LottieCompleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5: the root plus slots 1 to 4.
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
        // The barrier is mapped but not kept.
        Barrier barrierBottom = ((Barrier) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        j();
    }

    @Override
    public final void j() {
        synchronized(this) {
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
