/*
 * Holds a SeekBar root and a second SeekBar handed in by the caller. getRoot() returns the root
 * SeekBar, and the other is reached through leftSeekBar.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SeekBarPairBinding implements ViewBinding {
    @NonNull
    public final SeekBar rootView;

    @NonNull
    public final SeekBar leftSeekBar;

    public SeekBarPairBinding(
        @NonNull SeekBar rootView,
        @NonNull SeekBar leftSeekBar
    ) {
        this.rootView = rootView;
        this.leftSeekBar = leftSeekBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
