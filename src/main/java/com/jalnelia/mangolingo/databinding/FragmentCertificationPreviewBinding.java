/*
 * Inflates or binds R.layout.fragment_certification_preview and holds its toolbar, a PDFView and a
 * share Button, each found by a certification_preview id. bind only casts the root; the
 * constructor performs the lookups, so each entry point runs them once.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import com.pdfview.PDFView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_certification_preview (the views the code reads). */
public final class FragmentCertificationPreviewBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Toolbar toolbar;
  public final PDFView pdfViewer;
  public final Button shareContainer;

  /**
   * Each assignment casts implicitly to the field type; a mismatch throws ClassCastException and
   * an absent id leaves the field null.
   */
  private FragmentCertificationPreviewBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.certification_preview_toolbar);
    this.pdfViewer = rootView.findViewById(R.id.certification_preview_pdf);
    this.shareContainer = rootView.findViewById(R.id.certification_preview_share);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCertificationPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params without being attached to at inflate time, and must be non-null
   * when attachToParent is true.
   */
  public static FragmentCertificationPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_certification_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCertificationPreviewBinding bind(View rootView) {
    return new FragmentCertificationPreviewBinding((LinearLayout) rootView);
  }
}
