/*
 * Binds fragment_profile, looking up the profile picture, name, membership and upgrade views and
 * the offline label once, so callers use fields instead of searching the tree. Both inflate
 * overloads go through bind, and its casts fix the type each view in the layout must have.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_profile (the views the code reads). */
public final class FragmentProfileBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout profileImageContainer;

  public final ImageView profileImage;

  public final TextView nickname;

  /**
   * Typed as a plain View, so the layout may use any view class under this id.
   */
  public final View membershipBadgeContainer;

  public final TextView premiumBadge;

  public final Button buttonUpgrade;

  public final TextView offline;

  /**
   * Parameters follow the field order, and bind passes its lookups in that same order.
   */
  private FragmentProfileBinding(LinearLayout rootView, FrameLayout profileImageContainer, ImageView profileImage, TextView nickname, View membershipBadgeContainer, TextView premiumBadge, Button buttonUpgrade, TextView offline) {
    this.rootView = rootView;
    this.profileImageContainer = profileImageContainer;
    this.profileImage = profileImage;
    this.nickname = nickname;
    this.membershipBadgeContainer = membershipBadgeContainer;
    this.premiumBadge = premiumBadge;
    this.buttonUpgrade = buttonUpgrade;
    this.offline = offline;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileBinding bind(View rootView) {
    // Each lookup is cast to its field's type and throws ClassCastException on a mismatch; an id
    // missing from the layout leaves its field null rather than failing here.
    return new FragmentProfileBinding((LinearLayout) rootView, (FrameLayout) rootView.findViewById(R.id.profile_image_container), (ImageView) rootView.findViewById(R.id.profile_image), (TextView) rootView.findViewById(R.id.nickname), rootView.findViewById(R.id.membership_badge_container), (TextView) rootView.findViewById(R.id.premium_badge), (Button) rootView.findViewById(R.id.button_upgrade), (TextView) rootView.findViewById(R.id.offline));
  }
}
