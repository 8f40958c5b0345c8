package com.jalnelia.mangolingo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.dialog_require_real_name: asks for the real name a certificate needs. */
public final class DialogRequireRealNameBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button cancelButton;
  public final Button confirmButton;

  private DialogRequireRealNameBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Its callers (ThemeInfoObserver, LiveDataObserver 10) open the name form on the cancel listener and close on the confirm one.
    cancelButton = rootView.findViewById(R.id.require_real_name_set);
    confirmButton = rootView.findViewById(R.id.require_real_name_later);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogRequireRealNameBinding bind(View rootView) {
    return new DialogRequireRealNameBinding((LinearLayout) rootView);
  }
}
