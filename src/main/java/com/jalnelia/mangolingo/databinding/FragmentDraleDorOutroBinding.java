/*
 * Binds a session's outro page: a result list and a finish button found by id on a LinearLayout
 * root. The only way to create it is inflate, which always inflates without a parent.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_drale_dor_outro: the session's result cards and its finish button. */
public final class FragmentDraleDorOutroBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView recyclerView;
  public final Button finish;

  /**
   * An id not present in the layout leaves its field null, since lookups are stored unchecked.
   */
  private FragmentDraleDorOutroBinding(LinearLayout rootView) {
    this.rootView = rootView;
    recyclerView = rootView.findViewById(R.id.drale_dor_outro_list);
    finish = rootView.findViewById(R.id.drale_dor_outro_finish);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDraleDorOutroBinding inflate(LayoutInflater inflater) {
    // A null parent means the root is never attached here and gets no parent layout params; the
    // caller must add getRoot to a container itself.
    return new FragmentDraleDorOutroBinding((LinearLayout) inflater.inflate(R.layout.fragment_drale_dor_outro, null, false));
  }
}
