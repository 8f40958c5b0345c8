/*
 * Binds fragment_level_status, a LinearLayout root holding the get_comment text view, and exposes
 * both as fields. Both inflate overloads end in bind; the one-argument form passes no parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_level_status (the views the code reads). */
public final class FragmentLevelStatusBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView getComment;

  private FragmentLevelStatusBinding(LinearLayout rootView, TextView getComment) {
    this.rootView = rootView;
    this.getComment = getComment;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLevelStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLevelStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that the parent only supplies layout params; when attachToParent
    // is true it is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_level_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLevelStatusBinding bind(View rootView) {
    // The root must be a LinearLayout or the cast throws; a missing get_comment leaves the field
    // null, since findViewById returns null and the cast passes it through.
    return new FragmentLevelStatusBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.get_comment));
  }
}
