/*
 * Binds the item_garva_vik_setting row: a FrameLayout root holding one CheckedTextView, reached
 * through the purposeButton field.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.item_garva_vik_setting (the views the code reads). */
public final class ItemGarvaVikSettingBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A CheckedTextView keeps a checked state of its own, so callers read and toggle that state
   * through this field; the binding stores no selection itself.
   */
  public final CheckedTextView purposeButton;

  private ItemGarvaVikSettingBinding(FrameLayout rootView, CheckedTextView purposeButton) {
    this.rootView = rootView;
    this.purposeButton = purposeButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemGarvaVikSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGarvaVikSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_garva_vik_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGarvaVikSettingBinding bind(View rootView) {
    // The root must be a FrameLayout and the purpose_button id must name a CheckedTextView, or the
    // casts throw ClassCastException here.
    return new ItemGarvaVikSettingBinding((FrameLayout) rootView, (CheckedTextView) rootView.findViewById(R.id.purpose_button));
  }
}
