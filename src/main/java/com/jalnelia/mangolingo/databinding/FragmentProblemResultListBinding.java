/*
 * Gives typed access to the problem-result list layout: a close button, a title and a
 * RecyclerView, all found by id in the constructor. Its only entry point is the three-argument
 * inflate, which builds the binding directly instead of going through a bind method.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_problem_result_list (the views the code reads). */
public final class FragmentProblemResultListBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.Button closeButton;
  public final android.widget.TextView title;
  public final RecyclerView rvHfaTopicList;

  private FragmentProblemResultListBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Some field names differ from the ids they read; an id absent from the layout leaves its
    // field null.
    this.closeButton = rootView.findViewById(R.id.problem_result_close);
    this.title = rootView.findViewById(R.id.problem_result_title);
    this.rvHfaTopicList = rootView.findViewById(R.id.rv_hfa_topic_list);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProblemResultListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_problem_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentProblemResultListBinding((android.widget.LinearLayout) root);
  }
}
