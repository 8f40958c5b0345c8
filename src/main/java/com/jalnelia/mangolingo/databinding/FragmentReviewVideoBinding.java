/*
 * Binds the clip-list part of the result page, a LinearLayout root with one RecyclerView found by
 * id in the constructor.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_review_video, the result page's clip list (the views the code reads). */
public final class FragmentReviewVideoBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView videoList;

  private FragmentReviewVideoBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.videoList = rootView.findViewById(R.id.video_list);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentReviewVideoBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the layout_ attributes on the XML root are
    // not turned into layout params; callers add the returned root themselves.
    return bind(inflater.inflate(R.layout.fragment_review_video, null, false));
  }

  public static FragmentReviewVideoBinding bind(View rootView) {
    return new FragmentReviewVideoBinding((LinearLayout) rootView);
  }
}
