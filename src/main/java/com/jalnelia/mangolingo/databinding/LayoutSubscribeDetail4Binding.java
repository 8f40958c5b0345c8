/*
 * Inflates plan detail page 4 detached from any parent and keeps its root LinearLayout plus three
 * RecyclerViews, each found once in the constructor.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.layout_subscribe_detail_4: the three auto-scrolling rows of pattern cards. */
public final class LayoutSubscribeDetail4Binding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView list1;
  public final RecyclerView list2;
  public final RecyclerView list3;

  private LayoutSubscribeDetail4Binding(LinearLayout rootView) {
    this.rootView = rootView;
    this.list1 = rootView.findViewById(R.id.list1);
    this.list2 = rootView.findViewById(R.id.list2);
    this.list3 = rootView.findViewById(R.id.list3);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutSubscribeDetail4Binding inflate(LayoutInflater inflater) {
    // This is the only way in, and it uses a null parent, so the root has no container layout
    // params until it is added. A non-LinearLayout root throws on the cast, and a missing list id
    // leaves that field null.
    return new LayoutSubscribeDetail4Binding((LinearLayout) inflater.inflate(R.layout.layout_subscribe_detail_4, null, false));
  }
}
