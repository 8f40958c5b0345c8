/*
 * Binds the level test result screen: title and content texts and a next button under a
 * LinearLayout root. The single inflate method ends in bind, which looks up the three views and
 * stores them without null checks.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_level_test_result (the views the code reads). */
public final class FragmentLevelTestResultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView content;

  public final Button next;

  /**
   * Arguments are stored as given, so a null from bind becomes a null field.
   */
  private FragmentLevelTestResultBinding(LinearLayout rootView, TextView title, TextView content, Button next) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
    this.next = next;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLevelTestResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root; it is added to parent
    // below only on request.
    View root = inflater.inflate(R.layout.fragment_level_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLevelTestResultBinding bind(View rootView) {
    // title and content are both TextView, so passing them in swapped order would compile but bind
    // each to the other's view.
    return new FragmentLevelTestResultBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.title), (TextView) rootView.findViewById(R.id.content), (Button) rootView.findViewById(R.id.next));
  }
}
