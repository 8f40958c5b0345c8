/*
 * Binds the keyboard layout to its ConstraintLayout root, a Group of letter keys, and the erase
 * key as a TextView. The constructor looks up both views by id; bind only casts the root. Neither
 * lookup is null-checked.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_keyboard: the letter keys (spellingGroup) and the erase key. */
public final class FragmentKeyboardBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * showing or hiding this one field changes all its keys at once.
   */
  public final Group spellingGroup;
  public final android.widget.TextView keyboardCancel;

  private FragmentKeyboardBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    // An id absent from the layout leaves this field null.
    this.spellingGroup = rootView.findViewById(R.id.spelling_group);
    this.keyboardCancel = rootView.findViewById(R.id.keyboard_cancel);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentKeyboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentKeyboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent below only when attachToParent is true;
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentKeyboardBinding bind(View rootView) {
    return new FragmentKeyboardBinding((ConstraintLayout) rootView);
  }
}
