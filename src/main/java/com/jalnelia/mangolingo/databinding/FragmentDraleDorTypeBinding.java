/*
 * Binds one problem card of a session, exposing a LinearLayout container and a sentence TextView
 * found by id under a FrameLayout root. Only inflate creates it, always without a parent.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_drale_dor_type: one problem card (its sentence between the background and the choices). */
public final class FragmentDraleDorTypeBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final LinearLayout container;
  public final TextView sentence;

  /**
   * Each lookup is stored unchecked, so a field is null when its id is absent from the inflated
   * layout.
   */
  private FragmentDraleDorTypeBinding(FrameLayout rootView) {
    this.rootView = rootView;
    container = rootView.findViewById(R.id.drale_dor_type_container);
    sentence = rootView.findViewById(R.id.drale_dor_type_sentence);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentDraleDorTypeBinding inflate(LayoutInflater inflater) {
    // Inflated with a null parent and never attached, so the caller places getRoot and its size
    // comes from wherever it is added.
    return new FragmentDraleDorTypeBinding((FrameLayout) inflater.inflate(R.layout.fragment_drale_dor_type, null, false));
  }
}
