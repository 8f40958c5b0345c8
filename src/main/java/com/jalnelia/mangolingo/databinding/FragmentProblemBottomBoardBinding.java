/*
 * Binds the bottom board of a problem screen. inflate hands the root to bind, which casts it to
 * LinearLayout. The constructor looks up the main button with its frame and Lottie icon, a
 * secondary icon, an outer button frame and a background view.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_problem_bottom_board (the views the code reads). */
public final class FragmentProblemBottomBoardBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView buttonMain;
  public final android.widget.FrameLayout buttonMainLayout;
  public final android.widget.ImageView buttonSubIcon;
  public final android.widget.FrameLayout buttonLayout;
  /**
   * Typed as a Lottie animation view, so a plain ImageView under this id throws ClassCastException
   * at the lookup.
   */
  public final com.airbnb.lottie.LottieAnimationView buttonMainIcon;
  /**
   * Typed as plain View, so any view class under this id binds.
   */
  public final android.view.View buttonBackground;

  /**
   * Lookups run once, and an id absent from the layout leaves its field null.
   */
  private FragmentProblemBottomBoardBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.buttonMain = rootView.findViewById(R.id.buttonMain);
    this.buttonMainLayout = rootView.findViewById(R.id.buttonMainLayout);
    this.buttonSubIcon = rootView.findViewById(R.id.buttonSubIcon);
    this.buttonLayout = rootView.findViewById(R.id.buttonLayout);
    this.buttonMainIcon = rootView.findViewById(R.id.buttonMainIcon);
    this.buttonBackground = rootView.findViewById(R.id.buttonBackground);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProblemBottomBoardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProblemBottomBoardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the returned view is the board root. The branch below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.fragment_problem_bottom_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProblemBottomBoardBinding bind(View rootView) {
    return new FragmentProblemBottomBoardBinding((android.widget.LinearLayout) rootView);
  }
}
