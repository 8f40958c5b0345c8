/*
 * Inflates the page 7 layout detached and exposes only its root view, with no child lookups.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.layout_subscribe_detail_7: the illustration of plan detail page 7. */
public final class LayoutSubscribeDetail7Binding implements ViewBinding {
  private final View rootView;

  private LayoutSubscribeDetail7Binding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutSubscribeDetail7Binding inflate(LayoutInflater inflater) {
    // Passing a null parent with attach false returns an unattached root that the caller must
    // place in a container.
    return new LayoutSubscribeDetail7Binding(inflater.inflate(R.layout.layout_subscribe_detail_7, null, false));
  }
}
