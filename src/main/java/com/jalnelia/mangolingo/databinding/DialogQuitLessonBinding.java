/*
 * Inflates R.layout.dialog_quit_lesson with no parent, or binds an existing root, and holds its
 * two message TextViews and its cancel and ok Buttons. inflate delegates to bind, which finds all
 * four by id and passes them to the constructor.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.dialog_quit_lesson (the views the code reads). */
public final class DialogQuitLessonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView message1;
  public final TextView message2;
  public final Button cancel;
  public final Button ok;

  private DialogQuitLessonBinding(LinearLayout rootView, TextView message1, TextView message2, Button cancel, Button ok) {
    this.rootView = rootView;
    this.message1 = message1;
    this.message2 = message2;
    this.cancel = cancel;
    this.ok = ok;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the layout root's layout_ attributes are not turned into LayoutParams;
   * whatever container later holds the root decides its size.
   */
  public static DialogQuitLessonBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_quit_lesson, null, false));
  }

  public static DialogQuitLessonBinding bind(View rootView) {
    // Arguments follow the constructor order message1, message2, cancel, ok; swapping the two
    // Buttons would compile and wire the wrong ones.
    return new DialogQuitLessonBinding((LinearLayout) rootView, rootView.findViewById(R.id.message1),
        rootView.findViewById(R.id.message2), rootView.findViewById(R.id.cancel), rootView.findViewById(R.id.ok));
  }
}
