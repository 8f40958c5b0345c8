package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jalnelia.mangolingo.R;

/**
 * Data binding for fragment_on_boarding_page: an image, two texts and a stub for the dummy study
 * board. No variables; after construction its dirty flag is only 1 or 0.
 */
public final class FragmentOnBoardingPageBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.image_on_boarding, 1);
        sViewsWithIds.put(R.id.text_content, 2);
        sViewsWithIds.put(R.id.text_sub_content, 3);
        sViewsWithIds.put(R.id.stub_dummy_welbe_vel, 4);
    }
    @NonNull
    public final ImageView imageOnBoarding;
    @NonNull
    public final TextView textContent;
    @NonNull
    public final TextView textSubContent;
    /**
     * Wraps the stub; once it is inflated, its binding is the DummyWelbeVelBinding.
     */
    @NonNull
    public final ViewStubProxy stubDummyWelbeVel;
    public long dirtyFlags = -1L;

    public FragmentOnBoardingPageBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, null, sViewsWithIds
        ));
    }
    private FragmentOnBoardingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageOnBoarding = (ImageView) bindings[1];
        this.textContent = (TextView) bindings[2];
        this.textSubContent = (TextView) bindings[3];
        this.stubDummyWelbeVel = new ViewStubProxy((ViewStub) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.stubDummyWelbeVel.setContainingBinding(this);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static FragmentOnBoardingPageBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentOnBoardingPageBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_on_boarding_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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

    /**
     * Only runs the pending bindings of the board inflated from the stub, if any.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        ViewDataBinding _stubDummyWelbeVel = this.stubDummyWelbeVel.getBinding();
        if (_stubDummyWelbeVel != null) {
            ViewDataBinding.executeBindingsOn(_stubDummyWelbeVel);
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
