/*
 * Inflates R.layout.fragment_bookmark_list with no parent and holds a RecyclerView plus three
 * plain View overlays for the empty state, the ad lock cover and the watch-ad message. Only the
 * list is cast, so the layout may use any view class for the other three.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_bookmark_list (the views the code reads). */
public final class FragmentBookmarkListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView list;

  public final View noItems;

  public final View adLockCover;

  public final View messageContainerWatchAd;

  private FragmentBookmarkListBinding(FrameLayout rootView, RecyclerView list, View noItems, View adLockCover,
      View messageContainerWatchAd) {
    this.rootView = rootView;
    this.list = list;
    this.noItems = noItems;
    this.adLockCover = adLockCover;
    this.messageContainerWatchAd = messageContainerWatchAd;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBookmarkListBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_bookmark_list, null, false);
    // Inflating with a null parent drops the root element's layout_ attributes, so the container
    // the caller adds the root to decides its size.
    return new FragmentBookmarkListBinding((FrameLayout) root, (RecyclerView) root.findViewById(R.id.list),
        root.findViewById(R.id.no_items), root.findViewById(R.id.ad_lock_cover),
        root.findViewById(R.id.message_container_watch_ad));
  }
}
