/*
 * Binds the premium-only bottom sheet. Its single inflate method creates the layout and optionally
 * attaches it. It then does the four lookups and casts itself before calling the private
 * constructor, which only stores them.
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

/** View binding of R.layout.fragment_premium_exclusive_bottom_sheet (the views the code reads). */
public final class FragmentPremiumExclusiveBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView premiumExclusive;

  public final TextView message1;

  public final TextView message2;

  public final Button goPremium;

  /**
   * Reached only from inflate, so every instance wraps a freshly inflated root.
   */
  private FragmentPremiumExclusiveBottomSheetBinding(LinearLayout rootView, TextView premiumExclusive, TextView message1, TextView message2, Button goPremium) {
    this.rootView = rootView;
    this.premiumExclusive = premiumExclusive;
    this.message1 = message1;
    this.message2 = message2;
    this.goPremium = goPremium;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPremiumExclusiveBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_premium_exclusive_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root cast to LinearLayout and each child cast run on lookup results. A missing id yields
    // a null field, and a mismatched class throws ClassCastException.
    return new FragmentPremiumExclusiveBottomSheetBinding((LinearLayout) root, (TextView) root.findViewById(R.id.premium_exclusive), (TextView) root.findViewById(R.id.message1), (TextView) root.findViewById(R.id.message2), (Button) root.findViewById(R.id.go_premium));
  }
}
