/*
 * Inflates the page 6 layout with no parent and holds just the root, since no child view is looked
 * up.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.layout_subscribe_detail_6: the illustration of plan detail page 6. */
public final class LayoutSubscribeDetail6Binding implements ViewBinding {
  private final View rootView;

  private LayoutSubscribeDetail6Binding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutSubscribeDetail6Binding inflate(LayoutInflater inflater) {
    // The result is detached and has no container layout params; it appears only once getRoot() is
    // added to a parent.
    return new LayoutSubscribeDetail6Binding(inflater.inflate(R.layout.layout_subscribe_detail_6, null, false));
  }
}
