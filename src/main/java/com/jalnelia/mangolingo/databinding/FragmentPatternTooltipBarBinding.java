/*
 * Binds the pattern tooltip bar. The single inflate creates the layout with no parent and passes
 * it to bind, which casts the root to FrameLayout and looks up the content row and the pattern
 * title.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_pattern_tooltip_bar (the views the code reads). */
public final class FragmentPatternTooltipBarBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout content;

  public final TextView patternTitle;

  private FragmentPatternTooltipBarBinding(FrameLayout rootView, LinearLayout content, TextView patternTitle) {
    this.rootView = rootView;
    this.content = content;
    this.patternTitle = patternTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPatternTooltipBarBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are dropped, so whoever adds this bar must
    // supply its layout parameters. There is no option to attach it here.
    return bind(inflater.inflate(R.layout.fragment_pattern_tooltip_bar, null, false));
  }

  public static FragmentPatternTooltipBarBinding bind(View rootView) {
    return new FragmentPatternTooltipBarBinding((FrameLayout) rootView, (LinearLayout) rootView.findViewById(R.id.content), (TextView) rootView.findViewById(R.id.pattern_title));
  }
}
