/*
 * Inflates R.layout.fragment_bookmark with no parent and keeps its toolbar, TabLayout and
 * ViewPager2. There is no bind or parent-taking overload, so this binding always builds a fresh
 * view tree that the caller attaches.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_bookmark (the views the code reads). */
public final class FragmentBookmarkBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar topBoard;

  public final TabLayout tab;

  public final ViewPager2 pager;

  private FragmentBookmarkBinding(LinearLayout rootView, Toolbar topBoard, TabLayout tab, ViewPager2 pager) {
    this.rootView = rootView;
    this.topBoard = topBoard;
    this.tab = tab;
    this.pager = pager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBookmarkBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_bookmark, null, false);
    // Lookups happen here rather than in a bind method; each cast throws ClassCastException if the
    // view under that id has another type.
    return new FragmentBookmarkBinding((LinearLayout) root, (Toolbar) root.findViewById(R.id.top_board),
        (TabLayout) root.findViewById(R.id.tab), (ViewPager2) root.findViewById(R.id.pager));
  }
}
