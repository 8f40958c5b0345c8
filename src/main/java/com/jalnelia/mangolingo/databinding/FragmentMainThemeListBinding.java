/*
 * Binds the theme list screen. inflate builds the layout and hands it to bind, which casts the
 * root to FrameLayout and looks up the list and its scroll-to-top button.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_main_theme_list (the views the code reads). */
public final class FragmentMainThemeListBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final RecyclerView rvMainTheme;
  public final FloatingActionButton fabScrollToTop;

  private FragmentMainThemeListBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.rvMainTheme = rootView.findViewById(R.id.rv_main_theme);
    this.fabScrollToTop = rootView.findViewById(R.id.fab_scroll_to_top);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMainThemeListBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML are ignored during inflation.
    return inflate(inflater, null, false);
  }

  public static FragmentMainThemeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built from it. Attaching is
    // done by hand below, which keeps the returned view the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_main_theme_list, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainThemeListBinding bind(View rootView) {
    return new FragmentMainThemeListBinding((FrameLayout) rootView);
  }
}
