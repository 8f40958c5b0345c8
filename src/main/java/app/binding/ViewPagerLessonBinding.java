package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnelia.mangolingo.R;

public final class ViewPagerLessonBinding extends ViewPagerBinding2 {

    public static final ViewDataBinding.c_2 sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        // Slot 1 of the bindings array holds the included toolbar binding, and R.id.view_pager
        // maps to slot 2. The count 3 passed to m covers slots 0 to 2.
        sIncludes =
                new ViewDataBinding.c_2();
        sIncludes.a[0] = new String[]{"toolbar_lesson"};
        sIncludes.b[0] = new int[]{1};
        sIncludes.c[0] = new int[]{R.layout.toolbar_lesson};
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public ViewPagerLessonBinding(androidx.databinding.c_2 bindingComponent,
                                  View root) {
        this(bindingComponent, root, m(
                bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewPagerLessonBinding(androidx.databinding.c_2 bindingComponent,
                                   View root, Object[] bindings) {
        super(bindingComponent, root,
                (ProgressIntroBinding) bindings[1],
                (ViewPager2) bindings[2]);

        ((LinearLayoutCompat) bindings[0]).setTag(null);

        // Link the included toolbar binding to this one.
        ViewDataBinding includedBinding = this.progressIntro;
        // Skipped when no included binding was supplied.
        if (includedBinding != null) {
            includedBinding.i = this;
        }

        root.setTag(R.id.dataBinding, this);
        j();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        this.progressIntro.f();
    }

    /**
     * Dirty if this binding or the included one has pending changes.
     */
    @Override
    public final boolean h() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressIntro.h()) {
            return true;
        }
        return false;
    }

    @Override
    public final void j() {
        synchronized (this) {
            // Sets only bit 0x2 and drops any other pending bits. The included binding is reset in
            // the same call.
            this.dirtyFlags = 0x2L;
        }
        this.progressIntro.j();
        n();
    }
}
