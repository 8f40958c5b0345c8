/*
 * Inflates or binds R.layout.fragment_certification_preview_dialog and exposes only its
 * FrameLayout root. The binding looks up no child views, so callers reach any content through
 * getRoot.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_certification_preview_dialog (the views the code reads). */
public final class FragmentCertificationPreviewDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentCertificationPreviewDialogBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentCertificationPreviewDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching, then added by addView only when asked,
   * which needs a non-null parent.
   */
  public static FragmentCertificationPreviewDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_certification_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCertificationPreviewDialogBinding bind(View rootView) {
    // The only check is the FrameLayout cast, which throws ClassCastException for any other root
    // class.
    return new FragmentCertificationPreviewDialogBinding((FrameLayout) rootView);
  }
}
