/*
 * Binds the intro page of a topic session: its icon, title and body texts, and start button.
 * Unlike most bindings here, it has no bind method and no single-argument inflate, so it can only
 * wrap a view it inflates itself. The constructor finds all four views by id and stores them
 * unchecked.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_drale_dor_intro: a topic session's intro (sub-topic, description, start). */
public final class FragmentDraleDorIntroBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView icon;
  public final TextView titleContent;
  public final TextView bodyContent;
  public final Button start;

  /**
   * Field assignments use plain names, so each lookup result goes straight into the final field;
   * an id not in the layout leaves that field null.
   */
  private FragmentDraleDorIntroBinding(LinearLayout rootView) {
    this.rootView = rootView;
    icon = rootView.findViewById(R.id.drale_dor_intro_icon);
    titleContent = rootView.findViewById(R.id.drale_dor_intro_title);
    bodyContent = rootView.findViewById(R.id.drale_dor_intro_body);
    start = rootView.findViewById(R.id.drale_dor_intro_start);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDraleDorIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it can be cast and wrapped; the attach step follows only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_drale_dor_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Constructs directly rather than through a bind step; a root that is not a LinearLayout
    // throws ClassCastException here.
    return new FragmentDraleDorIntroBinding((LinearLayout) root);
  }
}
