package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_bookmark_list (the views the code reads). */
public final class FragmentBookmarkListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView list;

  public final View noItems;

  private FragmentBookmarkListBinding(FrameLayout rootView, RecyclerView list, View noItems) {
    this.rootView = rootView;
    this.list = list;
    this.noItems = noItems;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBookmarkListBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_bookmark_list, null, false);
    return new FragmentBookmarkListBinding((FrameLayout) root, (RecyclerView) root.findViewById(R.id.list),
        root.findViewById(R.id.no_items));
  }
}
