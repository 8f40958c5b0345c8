/*
 * Binds the word audio player's buttons and swaps the play button's icon between play and pause as
 * the playing value changes. setPlaying stores the value, marks its bit and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then loads and sets the icon. Slot 1,
 * the play button, is placed by its layout binding tag, and the other four buttons by id.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;

import com.jalnelia.mangolingo.R;
import androidx.databinding.DataBindingComponent;

/**
 * Dirty bits: 1 = playing changed, 2 = full rebind from invalidateAll(). The icon is set when either bit is
 * on, so the first pass picks one even if setPlaying was never called.
 */
public final class WordAudioPlayerBinding extends PlayerButtonsBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.word_aid, 2);
    sViewsWithIds.put(R.id.prev, 3);
    sViewsWithIds.put(R.id.next, 4);
    sViewsWithIds.put(R.id.repeat, 5);
  }

  public long dirtyFlags = -1L;

  public WordAudioPlayerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private WordAudioPlayerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 4, 1, 3, 5 and 2 fill next, play, prev, repeat and word aid, in the base constructor's
    // order.
    super(bindingComponent, root, (ImageButton) bindings[4], (ImageButton) bindings[1], (ImageButton) bindings[3], (ImageButton) bindings[5], (ImageButton) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.playButton.setTag(null);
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
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Boolean playing = this.playing;
    Drawable playButtonDrawable = null;
    long playingDirty = dirtyFlags & 0x3L;
    if (playingDirty != 0L) {
      // Example: after construction the flags are 2 and playing is null, which safeUnbox reads as
      // false, so the play icon is loaded; a later setPlaying(true) sets bit 1 and the next pass
      // loads the pause icon.
      boolean isPlaying = ViewDataBinding.safeUnbox(playing);
      if (playingDirty != 0L) {
        // Bits 4 and 8 lie outside mask 3, so they do not change the check below.
        dirtyFlags |= isPlaying ? 0x8L : 0x4L;
      }
      Context context;
      int drawableId;
      if (isPlaying) {
        context = this.playButton.getContext();
        drawableId = R.drawable.ic_player_pause;
      } else {
        context = this.playButton.getContext();
        drawableId = R.drawable.ic_player_play;
      }
      playButtonDrawable = AppCompatResources.getDrawable(context, drawableId);
    }
    if ((dirtyFlags & 0x3L) != 0L) {
      this.playButton.setImageDrawable(playButtonDrawable);
    }
  }

  @Override
  public final void setPlaying(Boolean playing) {
    // The value is stored before the bit is set, so the pass the bit triggers reads it.
    this.playing = playing;
    synchronized(this) {
      dirtyFlags |= 0x1L;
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
