/*
 * Binds the topics screen. inflate hands the root to bind, which casts it to LinearLayout. The
 * constructor looks up the tab strip and the pager, then copies each into a second field.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_main_topics (the views the code reads). */
public final class FragmentMainTopicsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TabLayout tab;
  public final ViewPager2 topicContainer;
  /** The same pager and tabs under the names the dispatchers read. */
  public final ViewPager2 viewPager;
  public final TabLayout tabLayout;

  private FragmentMainTopicsBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.tab = rootView.findViewById(R.id.tab_main_topics);
    this.topicContainer = rootView.findViewById(R.id.vp_main_topics);
    // These are copied after the lookups they read. viewPager and topicContainer are one
    // ViewPager2, and tabLayout and tab are one TabLayout, so an adapter set through either name
    // lands on that single pager.
    this.viewPager = topicContainer;
    this.tabLayout = tab;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMainTopicsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainTopicsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_topics, parent, false);
    // A true flag needs a non-null parent. The one-argument inflate gives no parent and attaches
    // nothing.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainTopicsBinding bind(View rootView) {
    return new FragmentMainTopicsBinding((LinearLayout) rootView);
  }
}
