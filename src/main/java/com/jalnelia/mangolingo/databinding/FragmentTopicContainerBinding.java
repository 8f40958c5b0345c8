/*
 * Wraps the topic-container layout's FrameLayout root and exposes no child views, so code that
 * needs children must look them up on getRoot(). Both inflate overloads end in bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_topic_container (the views the code reads). */
public final class FragmentTopicContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentTopicContainerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentTopicContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTopicContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams here, and the root is added to it only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_topic_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTopicContainerBinding bind(View rootView) {
    return new FragmentTopicContainerBinding((FrameLayout) rootView);
  }
}
