/*
 * Inflates or binds R.layout.dialog_routine_complete_error and keeps its LinearLayout root and
 * retry Button. There is no one-argument inflate, so callers pass a parent and an attach flag;
 * bind does the single lookup.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.dialog_routine_complete_error (the views the code reads). */
public final class DialogRoutineCompleteErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button retry;

  private DialogRoutineCompleteErrorBinding(LinearLayout rootView, Button retry) {
    this.rootView = rootView;
    this.retry = retry;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  public static DialogRoutineCompleteErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_routine_complete_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRoutineCompleteErrorBinding bind(View rootView) {
    // A missing retry id yields a null field rather than an exception.
    return new DialogRoutineCompleteErrorBinding((LinearLayout) rootView, (Button) rootView.findViewById(R.id.retry));
  }
}
