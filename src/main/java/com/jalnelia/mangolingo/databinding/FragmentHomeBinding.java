/*
 * Binds the home screen: a ViewPager2 of cards, a floating action button, and a FrameLayout
 * loading view, all under a FrameLayout root. Both inflate methods end in bind, which casts the
 * root and each lookup result, then stores them without a null check. The root is never attached
 * during inflation itself, only by the explicit addView step.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_home (the views the code reads). */
public final class FragmentHomeBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Null when the layout has no view with id card_holder, since bind stores the lookup as is.
   */
  public final ViewPager2 cardHolder;

  public final FloatingActionButton fab;

  public final FrameLayout loadingView;

  private FragmentHomeBinding(FrameLayout rootView, ViewPager2 cardHolder, FloatingActionButton fab, FrameLayout loadingView) {
    this.rootView = rootView;
    this.cardHolder = cardHolder;
    this.fab = fab;
    this.loadingView = loadingView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root rather than the parent, which
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    // Each cast applies to the found view; a view of another type under one of these ids throws
    // ClassCastException here.
    return new FragmentHomeBinding((FrameLayout) rootView, (ViewPager2) rootView.findViewById(R.id.card_holder), (FloatingActionButton) rootView.findViewById(R.id.fab), (FrameLayout) rootView.findViewById(R.id.loading_view));
  }
}
