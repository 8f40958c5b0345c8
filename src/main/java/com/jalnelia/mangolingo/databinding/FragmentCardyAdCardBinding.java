/*
 * Inflates or binds R.layout.fragment_cardy_ad_card and keeps its LinearLayout root and see-more
 * Button. The one-argument inflate forwards a null parent with no attach, and both inflate paths
 * end in bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_cardy_ad_card (the views the code reads). */
public final class FragmentCardyAdCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button seeMore;

  private FragmentCardyAdCardBinding(LinearLayout rootView, Button seeMore) {
    this.rootView = rootView;
    this.seeMore = seeMore;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCardyAdCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so attachToParent true requires a non-null
   * parent.
   */
  public static FragmentCardyAdCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cardy_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCardyAdCardBinding bind(View rootView) {
    // The root cast throws ClassCastException if the layout root is not a LinearLayout; a missing
    // see_more id gives a null field.
    return new FragmentCardyAdCardBinding((LinearLayout) rootView, (Button) rootView.findViewById(R.id.see_more));
  }
}
