/*
 * Binds the outer scramble layout, exposing only its NestedScrollView under a LinearLayout root.
 * Both inflate overloads end in bind, which casts the root and lets the constructor find the
 * scroll view by id.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_scramble_layout (the views the code reads). */
public final class FragmentScrambleLayoutBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final androidx.core.widget.NestedScrollView scrambleScroll;

  private FragmentScrambleLayoutBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Null when the layout has no scrambleScroll id; a view of another type under that id throws
    // ClassCastException.
    this.scrambleScroll = rootView.findViewById(R.id.scrambleScroll);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentScrambleLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentScrambleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches via addView only on request, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_scramble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScrambleLayoutBinding bind(View rootView) {
    return new FragmentScrambleLayoutBinding((android.widget.LinearLayout) rootView);
  }
}
