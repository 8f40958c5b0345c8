/*
 * Gives direct access to the torte_nor layout's message text, time text and dismiss image under a
 * LinearLayout root. Both inflate overloads end in bind. bind casts the root and looks the three
 * children up with findViewById, without any null check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.torte_nor (the views the code reads). */
public final class TorteNorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView messageView;

  public final TextView timeView;

  public final ImageView dismissButton;

  private TorteNorBinding(LinearLayout rootView, TextView messageView, TextView timeView, ImageView dismissButton) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.timeView = timeView;
    this.dismissButton = dismissButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TorteNorBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  public static TorteNorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.torte_nor, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TorteNorBinding bind(View rootView) {
    return new TorteNorBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.message_view), (TextView) rootView.findViewById(R.id.time_view), (ImageView) rootView.findViewById(R.id.dismiss_button));
  }
}
