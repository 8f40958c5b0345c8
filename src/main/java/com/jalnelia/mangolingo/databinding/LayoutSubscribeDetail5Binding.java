/*
 * Inflates the page 5 layout detached and keeps only its root, because no child view is read.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.layout_subscribe_detail_5: the illustration of plan detail page 5. */
public final class LayoutSubscribeDetail5Binding implements ViewBinding {
  private final View rootView;

  private LayoutSubscribeDetail5Binding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutSubscribeDetail5Binding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the view shows only after the caller adds getRoot() to a
    // container.
    return new LayoutSubscribeDetail5Binding(inflater.inflate(R.layout.layout_subscribe_detail_5, null, false));
  }
}
