/*
 * Inflates or binds R.layout.dialog_language_change_confirm and exposes its content, ok and cancel
 * TextViews. The constructor does the three findViewById calls itself, so bind only casts the root
 * before handing it over.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.dialog_language_change_confirm (the views the code reads). */
public final class DialogLanguageChangeConfirmBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView content;
  public final TextView ok;
  public final TextView cancel;

  private DialogLanguageChangeConfirmBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.content = rootView.findViewById(R.id.content);
    this.ok = rootView.findViewById(R.id.ok);
    this.cancel = rootView.findViewById(R.id.cancel);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLanguageChangeConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout params; attaching is done by addView when attachToParent
   * is true, which needs a non-null parent.
   */
  public static DialogLanguageChangeConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language_change_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or this cast throws ClassCastException.
   */
  public static DialogLanguageChangeConfirmBinding bind(View rootView) {
    return new DialogLanguageChangeConfirmBinding((LinearLayout) rootView);
  }
}
