/*
 * Wraps the watch-ad message layout: a LinearLayout root holding a message TextView and a show-ad
 * Button.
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

/** View binding of R.layout.fragment_watch_ad_message (the views the code reads). */
public final class FragmentWatchAdMessageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView messageWatchAd;

  public final Button buttonShowAd;

  /**
   * Takes views that are already resolved, so the binding object itself does no searching.
   */
  private FragmentWatchAdMessageBinding(LinearLayout rootView, TextView messageWatchAd, Button buttonShowAd) {
    this.rootView = rootView;
    this.messageWatchAd = messageWatchAd;
    this.buttonShowAd = buttonShowAd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWatchAdMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWatchAdMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the parent's LayoutParams on
    // the root in both cases.
    View root = inflater.inflate(R.layout.fragment_watch_ad_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWatchAdMessageBinding bind(View rootView) {
    // Both children are found and cast here, before construction, so a wrong view type fails
    // inside bind and the constructor only stores references; a missing id still passes null
    // through.
    return new FragmentWatchAdMessageBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.message_watch_ad), (Button) rootView.findViewById(R.id.button_show_ad));
  }
}
