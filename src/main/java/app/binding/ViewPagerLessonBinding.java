/*
 * Binds a lesson layout made of a LinearLayoutCompat root, an included toolbar layout and a
 * ViewPager2, with no bound values of its own. mapBindings fills three slots, using sIncludes to
 * create the included binding in slot 1, and the constructor links that binding as contained.
 * Pending checks, passes and invalidation are all forwarded to the included binding, so acting on
 * this binding also covers the toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnelia.mangolingo.R;
import androidx.databinding.DataBindingComponent;

public final class ViewPagerLessonBinding extends FragmentReviewPatternDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        // Slot 1 of the bindings array holds the included toolbar binding, and R.id.view_pager
        // maps to slot 2. The count 3 passed to mapBindings covers slots 0 to 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar_lesson"}, new int[]{1},
                new int[]{R.layout.toolbar_lesson});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public ViewPagerLessonBinding(DataBindingComponent bindingComponent,
                                  View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewPagerLessonBinding(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // The included binding is cast to ProgressIntroBinding, so a toolbar_lesson binding of
        // another type throws ClassCastException here.
        super(bindingComponent, root,
                (ProgressIntroBinding) bindings[1],
                (ViewPager2) bindings[2]);

        ((LinearLayoutCompat) bindings[0]).setTag(null);

        // Link the included toolbar binding to this one.
        ViewDataBinding includedBinding = this.progressIntro;
        // setContainedBinding makes this binding the container of the included one, so a rebind
        // the included binding requests is routed through this binding.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // This binding's own flags are cleared first, then executeBindingsOn runs any pending pass
        // of the included binding.
        ViewDataBinding.executeBindingsOn(this.progressIntro);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending work also counts, so a pass is reported as needed even
        // when only the toolbar is dirty.
        if (this.progressIntro.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well means the next pass rewrites the toolbar too.
        this.progressIntro.invalidateAll();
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
