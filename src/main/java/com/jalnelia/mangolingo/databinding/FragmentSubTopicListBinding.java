/*
 * Binds an already inflated sub-topic page whose root is a FrameLayout. bind is the only way to
 * create an instance, so the caller supplies the inflated view. The constructor looks up each view
 * once and stores the title, the description and the list under two names each.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalnelia.mangolingo.R;

/**
 * View binding of R.layout.fragment_sub_topic_list: one topic's page of the booster tab. The
 * fragment reads the title, description and list as topicTitle/topicDescription/list, the
 * dispatchers as textTopicName/textDescription/recyclerView: both names hold the same views.
 */
public final class FragmentSubTopicListBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final NestedScrollView scrollView;
  public final LinearLayout container;
  public final TextView topicTitle;
  public final TextView textTopicName;
  public final TextView topicDescription;
  public final TextView textDescription;
  public final RecyclerView list;
  public final RecyclerView recyclerView;
  public final FloatingActionButton actionButton;

  private FragmentSubTopicListBinding(FrameLayout rootView) {
    this.rootView = rootView;
    scrollView = rootView.findViewById(R.id.scroll_view);
    container = rootView.findViewById(R.id.sub_topic_container);
    // The chained assignment evaluates the lookup once and stores the same TextView in both
    // fields, so either name reaches one view.
    topicTitle = textTopicName = rootView.findViewById(R.id.sub_topic_title);
    topicDescription = textDescription = rootView.findViewById(R.id.sub_topic_description);
    // The same holds for the list: one RecyclerView lookup fills list and recyclerView alike.
    list = recyclerView = rootView.findViewById(R.id.sub_topic_list);
    actionButton = rootView.findViewById(R.id.sub_topic_action_button);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSubTopicListBinding bind(View rootView) {
    // Throws ClassCastException for a root that is not a FrameLayout, and lookups that miss leave
    // their fields null.
    return new FragmentSubTopicListBinding((FrameLayout) rootView);
  }
}
