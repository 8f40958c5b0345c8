/*
 * Declares the abstract data binding for the review pattern detail screen, holding the included
 * progress intro binding and the ViewPager2 that a subclass supplies.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentReviewPatternDetailBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public final ProgressIntroBinding progressIntro;

  public final ViewPager2 pager;

  static {
    DEFAULT_FLAGS = 0;
  }

  public FragmentReviewPatternDetailBinding(Object _bindingComponent, View _root,
      ProgressIntroBinding progressIntro, ViewPager2 pager) {
    super(_bindingComponent, _root, 1);
    this.progressIntro = progressIntro;
    this.pager = pager;
  }
}
