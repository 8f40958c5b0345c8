package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ScrollRecyclerBinding implements ViewBinding {

    public final RecyclerView recyclerView;

    public final NestedScrollView rootScroll;

    public ScrollRecyclerBinding(NestedScrollView rootScroll,
            RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.rootScroll = rootScroll;
    }

    /**
     * The NestedScrollView, not recyclerView, is returned as the root.
     */
    @Override
    public final View getRoot() {
        return rootScroll;
    }
}
