package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_main_theme_detail (the views the code reads). */
public final class FragmentMainThemeDetailBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView title;
  public final TextView progress;
  public final FrameLayout animationContainer;

  private FragmentMainThemeDetailBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.tv_main_theme_detail_title);
    this.progress = rootView.findViewById(R.id.tv_main_theme_detail_progress);
    this.animationContainer = rootView.findViewById(R.id.main_theme_detail_animation);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMainThemeDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainThemeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainThemeDetailBinding bind(View rootView) {
    return new FragmentMainThemeDetailBinding((LinearLayout) rootView);
  }
}
