/*
 * Binds one sub-topic row under a LinearLayout root by resolving six child views through their
 * sub_topic_item ids; bind is the only way to create it.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/** View binding of R.layout.item_subtopic: one sub-topic row (name, lock, ad countdown, progress). */
public final class ItemSubtopicBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView title;
  public final ImageView icClock;
  public final TextView tvAvailableTimeLimit;
  public final ImageView lock;
  public final ImageView complete;
  /**
   * Uses the CircularProgressBar class from the circularprogressbar library, so the progress id
   * must name that view type.
   */
  public final CircularProgressBar progress;

  private ItemSubtopicBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Field names differ from the ids they read, with title coming from sub_topic_item_title and
    // so on, so renaming an id means editing this constructor.
    title = rootView.findViewById(R.id.sub_topic_item_title);
    icClock = rootView.findViewById(R.id.sub_topic_item_clock);
    tvAvailableTimeLimit = rootView.findViewById(R.id.sub_topic_item_time_limit);
    lock = rootView.findViewById(R.id.sub_topic_item_lock);
    complete = rootView.findViewById(R.id.sub_topic_item_complete);
    progress = rootView.findViewById(R.id.sub_topic_item_progress);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSubtopicBinding bind(View rootView) {
    return new ItemSubtopicBinding((LinearLayout) rootView);
  }
}
