/*
 * Inflates or binds R.layout.activity_main and keeps its LinearLayout root with the pager and
 * bottom navigation views. Both inflate paths end in bind, which looks each view up by id once and
 * passes them to the private constructor.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.activity_main (the views the code reads). */
public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ViewPager2 viewPager;

  public final BottomNavigationView bottomNavigation;

  private ActivityMainBinding(LinearLayout rootView, ViewPager2 viewPager, BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attach false lets the parent supply layout params while the inflated
   * root, not the parent, is returned; parent must be non-null when attachToParent is true, as
   * addView is called on it.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    return new ActivityMainBinding((LinearLayout) rootView, (ViewPager2) rootView.findViewById(R.id.view_pager), (BottomNavigationView) rootView.findViewById(R.id.bottom_navigation));
  }
}
