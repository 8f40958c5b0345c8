package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.adxcorp.library.R;

public final class ReviewOverviewBindingImpl extends ReviewOverviewBinding {
    public static final SparseIntArray VIEW_ID_MAP3;
    public long pendingFlags = -1;

    static {
        VIEW_ID_MAP3 = new SparseIntArray();
        // R here is the imported com.adxcorp.library.R; the other ids name the app's R in full.
        VIEW_ID_MAP3.put(R.id_2.toolbar, 1);
        VIEW_ID_MAP3.put(com.jalnelia.mangolingo.R.id_2.review_overview, 2);
    }

    public ReviewOverviewBindingImpl(androidx.databinding.c_2 componentContainer, View view) {
        // A count of 3 covers slot 0, the root, plus the two mapped slots 1 and 2.
        this(componentContainer, view, ViewDataBinding.m(componentContainer, view, 3, null, VIEW_ID_MAP3));
    }

    private ReviewOverviewBindingImpl(androidx.databinding.c_2 componentContainer, View view, Object[] bindings) {
        // When slot 1 is null, toolbar stays null instead of getting a HeaderToolbarBinding.
        super(componentContainer, view, bindings[1] != null ? HeaderToolbarBinding.bind((View) bindings[1]) : null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        view.setTag(com.jalnelia.mangolingo.R.id_2.dataBinding, this);
        j();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public final void j() {
        synchronized (this) {
            this.pendingFlags = 1;
        }

        n();
    }
}
