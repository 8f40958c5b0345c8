/*
 * Binds the layout_quaro_rio_welbe_vel view tree and keeps its root LinearLayout and close button,
 * which bind looks up once whether the caller inflated the layout here or elsewhere.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.layout_quaro_rio_welbe_vel (the views the code reads). */
public final class LayoutQuaroRioWelbeVelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button closeBtn;

  private LayoutQuaroRioWelbeVelBinding(LinearLayout rootView, Button closeBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutQuaroRioWelbeVelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutQuaroRioWelbeVelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attach stays false, so the inflater only borrows parent for layout params; addView runs when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_quaro_rio_welbe_vel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutQuaroRioWelbeVelBinding bind(View rootView) {
    // A root other than a LinearLayout throws on the cast, and a missing close_btn leaves closeBtn
    // null.
    return new LayoutQuaroRioWelbeVelBinding((LinearLayout) rootView, (Button) rootView.findViewById(R.id.close_btn));
  }
}
