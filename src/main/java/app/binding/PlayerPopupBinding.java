/*
 * Holds direct references to the popup player layout's views so callers can reach them without
 * repeated lookups. bind casts the given root to FrameLayout, and the private constructor resolves
 * each child once and stores it in a final field. There is no inflate method, so the caller
 * inflates the layout and passes its root in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.view.IFramePlayerView;

/** View binding of R.layout.popup_player (the views the code reads). */
public final class PlayerPopupBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final IFramePlayerView player;
  public final View loading;
  public final View touchHolder;
  public final TextView errorExplain;
  public final View replayContainer;
  public final ImageView replay;
  public final ProgressBar progress;

  /**
   * Plain findViewById is used with no check, so a view absent from the layout leaves its field
   * null instead of throwing.
   */
  private PlayerPopupBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.player = rootView.findViewById(R.id.player_popup_player);
    this.loading = rootView.findViewById(R.id.player_popup_loading);
    this.touchHolder = rootView.findViewById(R.id.player_popup_touch_holder);
    this.errorExplain = rootView.findViewById(R.id.player_popup_error_explain);
    this.replayContainer = rootView.findViewById(R.id.player_popup_replay_container);
    this.replay = rootView.findViewById(R.id.player_popup_replay);
    this.progress = rootView.findViewById(R.id.player_popup_progress);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlayerPopupBinding bind(View rootView) {
    // A root that is not a FrameLayout fails here with ClassCastException before any child lookup
    // runs.
    return new PlayerPopupBinding((FrameLayout) rootView);
  }
}
