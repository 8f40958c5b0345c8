/*
 * Abstract data-binding base for the player controller layout: it keeps the controller views plus
 * a PlayerState listener and a showBadge value, whose setters a generated subclass implements.
 * inflate() builds the binding through the data-binding library.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.mangolingo.fragments.problem.layout.PlayerState;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;

public abstract class PlayerControllerBinding extends ViewDataBinding {

    /**
     * Arguments are stored by position, not by name: background becomes playController,
     * closeButton becomes playButton, icon becomes pauseButton, loading becomes closeButton and
     * overlay becomes playButtonLayout.
     */
    public PlayerControllerBinding(Object obj, View view, View background, ImageView closeButton, ImageView icon, LottieAnimationView animation, ImageView loading, View overlay) {
        super(obj, view, VIEW_ID_MAP);
        this.playController = background;
        this.playButton = closeButton;
        this.pauseButton = icon;
        this.animation = animation;
        this.closeButton = loading;
        this.playButtonLayout = overlay;
    }

    public static final int VIEW_ID_MAP = 0;

    public final View playController;
    public final ImageView playButton;
    public final ImageView pauseButton;
    public final LottieAnimationView animation;
    public final ImageView closeButton;
    public final View playButtonLayout;
    /**
     * Stays null until setListener is called.
     */
    public PlayerState listener = null;
    public Boolean showBadge;

    public abstract void setListener(PlayerState value);

    public abstract void setShowBadge(Boolean value);

    public static PlayerControllerBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the root; the cast holds only if the
        // library creates a PlayerControllerBinding subclass for fragment_player_controller.
        return (PlayerControllerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_player_controller, null,
                false, DataBindingUtil.getDefaultComponent());
    }
}
