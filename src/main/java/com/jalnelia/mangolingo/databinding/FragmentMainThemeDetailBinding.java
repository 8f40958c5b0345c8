/*
 * Binds the main theme detail page, exposing fourteen views found by id under a LinearLayout root.
 * The private constructor does all lookups and bind only casts the root, so both inflate methods
 * end there. No lookup is null-checked, so an id not in the layout gives a null field.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_main_theme_detail (the views the code reads). */
public final class FragmentMainThemeDetailBinding implements ViewBinding {
  /**
   * The root is public here and also returned by getRoot, so callers can read it either way.
   */
  public final LinearLayout root;
  public final TextView title;
  public final TextView progress;
  public final FrameLayout animationContainer;
  public final LinearLayout heartLl;
  public final ImageView glowView;
  public final TextView updatedItemBadge;
  public final LinearLayout layoutHeader;
  public final TextView textLabel;
  public final TextView textDescription;
  public final LinearLayout layoutTags;
  public final TextView textPatternCount;
  public final TextView textCompletion;
  public final ProgressBar progressMedal;
  public final TextView textMedalProgress;

  /**
   * The view ids differ from the field names in several places, as tv_main_theme_detail_title for
   * title and main_theme_detail_animation for animationContainer, so a search by one name does not
   * find the other.
   */
  private FragmentMainThemeDetailBinding(LinearLayout rootView) {
    this.root = rootView;
    this.title = rootView.findViewById(R.id.tv_main_theme_detail_title);
    this.progress = rootView.findViewById(R.id.tv_main_theme_detail_progress);
    this.animationContainer = rootView.findViewById(R.id.main_theme_detail_animation);
    this.heartLl = rootView.findViewById(R.id.heart_ll);
    this.glowView = rootView.findViewById(R.id.glow_view);
    this.updatedItemBadge = rootView.findViewById(R.id.updated_item_badge);
    this.layoutHeader = rootView.findViewById(R.id.layout_header);
    this.textLabel = rootView.findViewById(R.id.text_label);
    this.textDescription = rootView.findViewById(R.id.text_description);
    this.layoutTags = rootView.findViewById(R.id.layout_tags);
    this.textPatternCount = rootView.findViewById(R.id.text_pattern_count);
    this.textCompletion = rootView.findViewById(R.id.text_completion);
    this.progressMedal = rootView.findViewById(R.id.progress_medal);
    this.textMedalProgress = rootView.findViewById(R.id.text_medal_progress);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentMainThemeDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentMainThemeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root, which bind casts; attaching is
    // the separate step below.
    View root = inflater.inflate(R.layout.fragment_main_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainThemeDetailBinding bind(View rootView) {
    // A root of any type other than LinearLayout throws ClassCastException here, before any lookup
    // runs.
    return new FragmentMainThemeDetailBinding((LinearLayout) rootView);
  }
}
