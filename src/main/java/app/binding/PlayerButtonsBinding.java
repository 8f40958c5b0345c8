/*
 * Declares the abstract data binding for the player playback buttons, holding five ImageButtons
 * and the playing value that a subclass's setPlaying stores and binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;

public abstract class PlayerButtonsBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  /**
   * Read by the subclass on each pass; it stays null until setPlaying stores a value.
   */
  public Boolean playing;

  public final ImageButton nextButton;

  public final ImageButton playButton;

  public final ImageButton prevButton;

  public final ImageButton repeatButton;

  public final ImageButton wordAidButton;

  static {
    DEFAULT_FLAGS = 0;
  }

  public PlayerButtonsBinding(Object _bindingComponent, View _root,
      ImageButton nextButton, ImageButton playButton, ImageButton prevButton,
      ImageButton repeatButton, ImageButton wordAidButton) {
    super(_bindingComponent, _root, 0);
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.prevButton = prevButton;
    this.repeatButton = repeatButton;
    this.wordAidButton = wordAidButton;
  }

  public abstract void setPlaying(Boolean playing);

  public static PlayerButtonsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, no attach and the default component; the cast holds only if the
    // layout's binding extends this type.
    return (PlayerButtonsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_player_playback, null,
        false, DataBindingUtil.getDefaultComponent());
  }
}
