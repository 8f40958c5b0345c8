package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_main_theme_detail (the views the code reads). */
public final class FragmentMainThemeDetailBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView title;
  public final TextView progress;
  public final FrameLayout animationContainer;
  /** The theme header that FragmentObserver case 5 fills: description, medal bar, completion, tags and pattern count. */
  public final View layoutHeader;
  public final TextView textLabel;
  public final TextView textDescription;
  public final ProgressBar progressMedal;
  public final TextView textMedalProgress;
  public final TextView textCompletion;
  public final LinearLayout layoutTags;
  public final TextView textPatternCount;

  private FragmentMainThemeDetailBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.tv_main_theme_detail_title);
    this.progress = rootView.findViewById(R.id.tv_main_theme_detail_progress);
    this.animationContainer = rootView.findViewById(R.id.main_theme_detail_animation);
    this.layoutHeader = rootView.findViewById(R.id.layout_header);
    this.textLabel = rootView.findViewById(R.id.text_label);
    this.textDescription = rootView.findViewById(R.id.text_description);
    this.progressMedal = rootView.findViewById(R.id.progress_medal);
    this.textMedalProgress = rootView.findViewById(R.id.text_medal_progress);
    this.textCompletion = rootView.findViewById(R.id.text_completion);
    this.layoutTags = rootView.findViewById(R.id.layout_tags);
    this.textPatternCount = rootView.findViewById(R.id.text_pattern_count);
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
