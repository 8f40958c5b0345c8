/*
 * Binds the overview ad card. bind casts the root to LinearLayout, looks up two containers, and
 * hands all three to the constructor, which stores them unchanged.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_native_ad_overview_card (the views the code reads). */
public final class FragmentNativeAdOverviewCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout nativeAdCardContainer;

  /**
   * Typed as plain View, so any view class under this id binds without a cast. Callers that need
   * it as a container must cast it themselves.
   */
  public final View cardyAdCardContainer;

  private FragmentNativeAdOverviewCardBinding(LinearLayout rootView, FrameLayout nativeAdCardContainer, View cardyAdCardContainer) {
    this.rootView = rootView;
    this.nativeAdCardContainer = nativeAdCardContainer;
    this.cardyAdCardContainer = cardyAdCardContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentNativeAdOverviewCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNativeAdOverviewCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_native_ad_overview_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNativeAdOverviewCardBinding bind(View rootView) {
    // Only the native container is cast to FrameLayout, and a different class there throws
    // ClassCastException. A missing id leaves either field null.
    return new FragmentNativeAdOverviewCardBinding((LinearLayout) rootView, (FrameLayout) rootView.findViewById(R.id.native_ad_card_container), rootView.findViewById(R.id.cardy_ad_card_container));
  }
}
