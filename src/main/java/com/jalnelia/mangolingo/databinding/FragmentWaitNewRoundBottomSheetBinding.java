/*
 * Binds the wait-for-new-round bottom sheet layout: a LinearLayout root with message text views,
 * six remain text views and two buttons. Only the three-argument inflate and bind create
 * instances, and both end in the private constructor, which resolves every field by id once.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_wait_new_round_bottom_sheet (the views the code reads). */
public final class FragmentWaitNewRoundBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView comeBackLater;

  public final TextView newPassAvailableIn;

  /**
   * The six remain fields are independent TextViews with no shared state here; whatever text they
   * show is set by callers through these references.
   */
  public final TextView remainH1;

  public final TextView remainH2;

  public final TextView remainM1;

  public final TextView remainM2;

  public final TextView remainS1;

  public final TextView remainS2;

  public final TextView waitNewRoundMessage;

  /**
   * goPremium and wait are Buttons; an id bound to a non-Button view makes the constructor throw
   * ClassCastException.
   */
  public final Button goPremium;

  public final Button wait;

  private FragmentWaitNewRoundBottomSheetBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.comeBackLater = rootView.findViewById(R.id.come_back_later);
    this.newPassAvailableIn = rootView.findViewById(R.id.new_pass_available_in);
    this.remainH1 = rootView.findViewById(R.id.remain_h1);
    this.remainH2 = rootView.findViewById(R.id.remain_h2);
    this.remainM1 = rootView.findViewById(R.id.remain_m1);
    this.remainM2 = rootView.findViewById(R.id.remain_m2);
    this.remainS1 = rootView.findViewById(R.id.remain_s1);
    this.remainS2 = rootView.findViewById(R.id.remain_s2);
    this.waitNewRoundMessage = rootView.findViewById(R.id.wait_new_round_message);
    this.goPremium = rootView.findViewById(R.id.go_premium);
    this.wait = rootView.findViewById(R.id.wait);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWaitNewRoundBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView would otherwise be
    // called on null.
    View root = inflater.inflate(R.layout.fragment_wait_new_round_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWaitNewRoundBottomSheetBinding bind(View rootView) {
    return new FragmentWaitNewRoundBottomSheetBinding((LinearLayout) rootView);
  }
}
