/*
 * Inflates the page 9 layout without a parent and keeps only the root, as no child view is read.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.layout_subscribe_detail_9: the illustration of plan detail page 9. */
public final class LayoutSubscribeDetail9Binding implements ViewBinding {
  private final View rootView;

  private LayoutSubscribeDetail9Binding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutSubscribeDetail9Binding inflate(LayoutInflater inflater) {
    // The returned root is detached and has no container layout params until the caller adds
    // getRoot() somewhere.
    return new LayoutSubscribeDetail9Binding(inflater.inflate(R.layout.layout_subscribe_detail_9, null, false));
  }
}
