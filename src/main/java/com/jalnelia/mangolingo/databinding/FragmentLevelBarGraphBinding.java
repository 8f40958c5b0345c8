package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/**
 * View binding of R.layout.fragment_level_bar_graph (the views LevelBarGraphBinder reads, under the
 * field names it uses): b the graph, c the level explanation button, d the level name, e the
 * question button.
 */
public final class FragmentLevelBarGraphBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView b;

  public final View c;

  public final TextView d;

  public final View e;

  private FragmentLevelBarGraphBinding(LinearLayout rootView, ImageView b, View c, TextView d, View e) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLevelBarGraphBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_level_bar_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLevelBarGraphBinding bind(View rootView) {
    return new FragmentLevelBarGraphBinding((LinearLayout) rootView, (ImageView) rootView.findViewById(R.id.level_graph), rootView.findViewById(R.id.level_explain), (TextView) rootView.findViewById(R.id.level_text), rootView.findViewById(R.id.level_question));
  }
}
