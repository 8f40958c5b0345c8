/*
 * Holds the subscribe-intro screen's views. bind looks up each view by id and casts it explicitly,
 * then passes them to a constructor that only stores them. inflate creates the root detached and
 * adds it to parent itself when asked.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_subscribe_intro (the views the code reads). */
public final class FragmentSubscribeIntroBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton cancel;

  public final ScrollView scrollView;

  public final Button viewAllPlans;

  public final ImageButton vocButton;

  public final Button goPremium;

  /**
   * Stores the views exactly as bind passes them and does no lookups of its own.
   */
  private FragmentSubscribeIntroBinding(LinearLayout rootView, ImageButton cancel, ScrollView scrollView, Button viewAllPlans, ImageButton vocButton, Button goPremium) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.scrollView = scrollView;
    this.viewAllPlans = viewAllPlans;
    this.vocButton = vocButton;
    this.goPremium = goPremium;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSubscribeIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, and the root is appended as its last
    // child.
    View root = inflater.inflate(R.layout.fragment_subscribe_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSubscribeIntroBinding bind(View rootView) {
    // A missing id yields null, which the cast lets through, while a view of another class under
    // that id throws ClassCastException before the constructor runs.
    return new FragmentSubscribeIntroBinding((LinearLayout) rootView, (ImageButton) rootView.findViewById(R.id.cancel),
        (ScrollView) rootView.findViewById(R.id.scroll_view), (Button) rootView.findViewById(R.id.view_all_plans),
        (ImageButton) rootView.findViewById(R.id.voc_button), (Button) rootView.findViewById(R.id.go_premium));
  }
}
