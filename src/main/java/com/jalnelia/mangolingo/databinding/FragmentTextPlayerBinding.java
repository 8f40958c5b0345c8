package com.jalnelia.mangolingo.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.fragment_text_player, whose root is the seek bar itself. */
public final class FragmentTextPlayerBinding implements ViewBinding {
  private final SeekBar rootView;
  public final SeekBar ttsSeekBar;

  public FragmentTextPlayerBinding(SeekBar rootView, SeekBar ttsSeekBar) {
    this.rootView = rootView;
    this.ttsSeekBar = ttsSeekBar;
  }

  @Override
  public SeekBar getRoot() {
    return rootView;
  }
}
