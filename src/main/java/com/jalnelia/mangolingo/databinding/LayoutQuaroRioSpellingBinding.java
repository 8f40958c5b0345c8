/*
 * Exposes the spelling layout's root LinearLayout and close button; inflate creates the views, and
 * bind, which both inflate overloads call, resolves them once.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.layout_quaro_rio_spelling (the views the code reads). */
public final class LayoutQuaroRioSpellingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button closeBtn;

  private LayoutQuaroRioSpellingBinding(LinearLayout rootView, Button closeBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutQuaroRioSpellingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutQuaroRioSpellingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach is forced false, and the flag then adds root to
    // parent by hand; a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_quaro_rio_spelling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutQuaroRioSpellingBinding bind(View rootView) {
    // closeBtn is null if the layout has no close_btn.
    return new LayoutQuaroRioSpellingBinding((LinearLayout) rootView, (Button) rootView.findViewById(R.id.close_btn));
  }
}
