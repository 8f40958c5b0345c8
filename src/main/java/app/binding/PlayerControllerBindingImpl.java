/*
 * Shows the player control that matches a PlayerState and shows or hides the whole control from a
 * Boolean badge flag. Each setter stores its value, sets its own dirty bit under the lock and
 * requests a rebind. executeBindings then takes and clears the bits in one step and applies only
 * the visibilities whose inputs changed. Slots 1 to 4 are placed by the layout's binding tags, and
 * 5 and 6 by id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.problem.layout.PlayerState;
import androidx.databinding.DataBindingComponent;

/**
 * Dirty bits: 1 = listener changed, 2 = showBadge changed, 4 = full rebind from invalidateAll(). Mask 5 guards
 * the four controls and mask 6 the root layout, so bit 4 alone refreshes both.
 */
public final class PlayerControllerBindingImpl extends PlayerControllerBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shadow, 5);
    sViewsWithIds.put(R.id.background, 6);
  }

  public final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's call to invalidateAll() then narrows it to 4.
   */
  public long dirtyFlags = -1L;

  public PlayerControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private PlayerControllerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (View) bindings[6], (ImageView) bindings[3], (ImageView) bindings[1], (LottieAnimationView) bindings[2], (ImageView) bindings[4], (View) bindings[5]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // These four views were placed by their binding tags; clearing the tags after mapping frees
    // them.
    this.playButton.setTag(null);
    this.pauseButton.setTag(null);
    this.animation.setTag(null);
    this.closeButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and resetting under the lock means a setter that runs during the pass sets a fresh
      // bit and schedules another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    PlayerState listener = this.listener;
    Boolean showBadge = this.showBadge;
    long stateDirty = dirtyFlags & 5L;
    int rootVisibility = View.VISIBLE;
    int lottieVisibility;
    int replayVisibility;
    int playVisibility;
    int pauseVisibility;
    // A null listener matches no state, so every control is hidden; after construction, with flags
    // 4 and no listener set, all four become GONE.
    if (stateDirty != 0L) {
      // Each control is shown only for its matching player state.
      boolean isPlayLottie = listener == PlayerState.PLAY_LOTTIE;
      boolean isReplay = listener == PlayerState.REPLAY;
      boolean isPlay = listener == PlayerState.PLAY;
      boolean isPause = listener == PlayerState.PAUSE;
      if (stateDirty != 0L) {
        // The bits OR'd in here sit above bit 4, so the mask 5 and mask 6 checks below read the
        // same after them.
        dirtyFlags |= isPlayLottie ? 256L : 128L;
      }
      if ((dirtyFlags & 5L) != 0L) {
        dirtyFlags |= isReplay ? 64L : 32L;
      }
      if ((dirtyFlags & 5L) != 0L) {
        dirtyFlags |= isPlay ? 16L : 8L;
      }
      if ((dirtyFlags & 5L) != 0L) {
        dirtyFlags |= isPause ? 4096L : 2048L;
      }
      lottieVisibility = isPlayLottie ? View.VISIBLE : View.GONE;
      replayVisibility = isReplay ? View.VISIBLE : View.GONE;
      playVisibility = isPlay ? View.VISIBLE : View.GONE;
      pauseVisibility = isPause ? View.VISIBLE : View.GONE;
    } else {
      // These defaults are not applied: this branch runs only when mask 5 is clear, and then the
      // control update below is skipped too.
      lottieVisibility = View.VISIBLE;
      replayVisibility = View.VISIBLE;
      playVisibility = View.VISIBLE;
      pauseVisibility = View.VISIBLE;
    }
    long badgeDirty = dirtyFlags & 6L;
    if (badgeDirty != 0L) {
      // safeUnbox turns a null showBadge into false, so the root stays hidden until a true value
      // is set.
      boolean visible = ViewDataBinding.safeUnbox(showBadge);
      if (badgeDirty != 0L) {
        dirtyFlags |= visible ? 1024L : 512L;
      }
      rootVisibility = visible ? View.VISIBLE : View.GONE;
    }
    // Example: setShowBadge(true) alone leaves flags 2, so only the root is updated, to VISIBLE,
    // and the four controls keep their last visibility.
    if ((6L & dirtyFlags) != 0L) {
      this.rootLayout.setVisibility(rootVisibility);
    }
    if ((dirtyFlags & 5L) != 0L) {
      this.playButton.setVisibility(playVisibility);
      this.pauseButton.setVisibility(pauseVisibility);
      this.animation.setVisibility(lottieVisibility);
      // The close button takes replayVisibility, so it is shown only in REPLAY.
      this.closeButton.setVisibility(replayVisibility);
    }
  }

  @Override
  public final void setListener(PlayerState listener) {
    // The value is stored before the bit is set, so the pass the bit triggers reads the new
    // listener.
    this.listener = listener;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setShowBadge(Boolean showBadge) {
    this.showBadge = showBadge;
    synchronized(this) {
      dirtyFlags |= 2L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variables are set through their setters; the app has no BR ids to set them by.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
