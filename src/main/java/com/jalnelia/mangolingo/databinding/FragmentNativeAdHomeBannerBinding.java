/*
 * Binds the home banner ad slot. bind looks up the ad container under the FrameLayout root and
 * passes both to the constructor, which only stores them. Both inflate forms end in bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_native_ad_home_banner (the views the code reads). */
public final class FragmentNativeAdHomeBannerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout adContainer;

  private FragmentNativeAdHomeBannerBinding(FrameLayout rootView, FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentNativeAdHomeBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNativeAdHomeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_native_ad_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNativeAdHomeBannerBinding bind(View rootView) {
    // The container cast applies to the lookup result. A missing id gives a null adContainer
    // rather than an error, while a view of another class throws ClassCastException.
    return new FragmentNativeAdHomeBannerBinding((FrameLayout) rootView, (FrameLayout) rootView.findViewById(R.id.ad_container));
  }
}
