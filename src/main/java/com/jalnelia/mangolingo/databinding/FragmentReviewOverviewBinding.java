/*
 * Binds the lesson result page, whose root is a ScrollView, holding the congratulation, pattern
 * and result texts, three medal views, review entries, the watch-ad message with its lock cover,
 * and the bottom buttons. It has no inflate method, so callers must inflate the layout themselves
 * and pass the root to bind. The constructor resolves every field by id in one pass.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_review_overview, the lesson result page (the views the code reads). */
public final class FragmentReviewOverviewBinding implements ViewBinding {
  private final ScrollView rootView;
  public final TextView congratsMessage;
  public final TextView patternId;
  public final TextView pattern;
  public final TextView lessonResult;
  /**
   * The medal, review and ad views are typed only as View, so anything beyond View methods needs a
   * cast by the caller.
   */
  public final View medal1;
  public final View medal2;
  public final View medal3;
  public final View theme;
  public final View reviewWord;
  public final View reviewVideo;
  public final View messageContainerWatchAd;
  public final View adLockCover;
  public final LinearLayout buttons;
  public final TextView goToNextRoutine;
  /** The bottom "done" button; {@link #bottomButton} is the same view. */
  public final Button done;
  public final Button bottomButton;

  private FragmentReviewOverviewBinding(ScrollView rootView) {
    this.rootView = rootView;
    this.congratsMessage = rootView.findViewById(R.id.congrats_message);
    this.patternId = rootView.findViewById(R.id.pattern_id);
    this.pattern = rootView.findViewById(R.id.pattern);
    this.lessonResult = rootView.findViewById(R.id.lesson_result);
    this.medal1 = rootView.findViewById(R.id.medal_1);
    this.medal2 = rootView.findViewById(R.id.medal_2);
    this.medal3 = rootView.findViewById(R.id.medal_3);
    this.theme = rootView.findViewById(R.id.theme);
    this.reviewWord = rootView.findViewById(R.id.review_word);
    this.reviewVideo = rootView.findViewById(R.id.review_video);
    this.messageContainerWatchAd = rootView.findViewById(R.id.message_container_watch_ad);
    this.adLockCover = rootView.findViewById(R.id.ad_lock_cover);
    this.buttons = rootView.findViewById(R.id.buttons);
    this.goToNextRoutine = rootView.findViewById(R.id.go_to_next_routine);
    this.done = rootView.findViewById(R.id.done);
    // Assigned after done is found, so both fields hold the same object, including null when the
    // done id is absent.
    this.bottomButton = done;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentReviewOverviewBinding bind(View rootView) {
    return new FragmentReviewOverviewBinding((ScrollView) rootView);
  }
}
