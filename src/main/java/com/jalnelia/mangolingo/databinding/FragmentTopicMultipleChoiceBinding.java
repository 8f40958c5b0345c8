/*
 * Wraps the topic multiple-choice layout, whose LinearLayout root also serves as the choice box.
 * The only way to create an instance is to inflate it with no parent.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_topic_multiple_choice: the four choice rows (label, check icon) of a problem. */
public final class FragmentTopicMultipleChoiceBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout choiceBox;

  private FragmentTopicMultipleChoiceBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // choiceBox is the root itself and not a child found by id, so no lookup can fail or return
    // null.
    choiceBox = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTopicMultipleChoiceBinding inflate(LayoutInflater inflater) {
    return new FragmentTopicMultipleChoiceBinding((LinearLayout) inflater.inflate(R.layout.fragment_topic_multiple_choice, null, false));
  }
}
