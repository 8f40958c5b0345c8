/*
 * Binds the horizontal level bar layout, exposing twelve views under a ConstraintLayout root. bind
 * looks up every view by id and passes them by position to the constructor, which only stores
 * them. Several fields are typed as plain View, so callers get only View methods on them, such as
 * visibility and animation. No lookup is null-checked.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/**
 * View binding of R.layout.fragment_level_bar_graph_horizontal (the views LevelBarGraphHorizontalFragment,
 * LevelBarUpdateJob and LevelBarGraphHorizontalBinder read); l is the level explanation toggle.
 */
public final class FragmentLevelBarGraphHorizontalBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView levelText;

  /**
   * Typed as View, not a subclass, so only View methods apply without a cast.
   */
  public final View levelUp;

  public final View question;

  public final CompoundButton l;

  public final View levelProgressBarContainer;

  public final ProgressBar progressBar;

  public final View glowContainer;

  public final View glowView;

  /**
   * A Guideline is an invisible ConstraintLayout helper; views constrained to it move when its
   * position is changed.
   */
  public final Guideline guideline;

  public final TextView percent;

  public final TextView changeLeft;

  public final TextView changeRight;

  /**
   * The parameters line up by position with the arguments in bind. Several share a type, so
   * swapping two TextView or View arguments still compiles but binds the wrong views.
   */
  private FragmentLevelBarGraphHorizontalBinding(ConstraintLayout rootView, TextView levelText, View levelUp, View question, CompoundButton l, View levelProgressBarContainer, ProgressBar progressBar, View glowContainer, View glowView, Guideline guideline, TextView percent, TextView changeLeft, TextView changeRight) {
    this.rootView = rootView;
    this.levelText = levelText;
    this.levelUp = levelUp;
    this.question = question;
    this.l = l;
    this.levelProgressBarContainer = levelProgressBarContainer;
    this.progressBar = progressBar;
    this.glowContainer = glowContainer;
    this.glowView = glowView;
    this.guideline = guideline;
    this.percent = percent;
    this.changeLeft = changeLeft;
    this.changeRight = changeRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentLevelBarGraphHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, and attachToParent true
    // adds it to parent below.
    View root = inflater.inflate(R.layout.fragment_level_bar_graph_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLevelBarGraphHorizontalBinding bind(View rootView) {
    // level_explain_toggle is cast to CompoundButton and stored as l; a view of another type under
    // that id throws ClassCastException.
    return new FragmentLevelBarGraphHorizontalBinding((ConstraintLayout) rootView, (TextView) rootView.findViewById(R.id.level_text), rootView.findViewById(R.id.level_up), rootView.findViewById(R.id.question), (CompoundButton) rootView.findViewById(R.id.level_explain_toggle), rootView.findViewById(R.id.level_progress_bar_container), (ProgressBar) rootView.findViewById(R.id.progress_bar), rootView.findViewById(R.id.glow_container), rootView.findViewById(R.id.glow_view), (Guideline) rootView.findViewById(R.id.guideline), (TextView) rootView.findViewById(R.id.percent), (TextView) rootView.findViewById(R.id.change_left), (TextView) rootView.findViewById(R.id.change_right));
  }
}
