/*
 * Data-binding base for the player layout. It keeps the player view, seek bar, progress bar,
 * timeline text, bookmark button, touch area, loading placeholder and control group, plus the
 * hidden value. VideoPlayerBindingImpl turns hidden into the control group's visibility, and
 * inflate creates the binding with no parent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.view.IFramePlayerView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageButton bookmark;
    public final Group controlGroup;
    public final View loadingPlaceholder;
    public final IFramePlayerView player;
    public final TextView timelineText;
    public final View touchHolder;
    public final ProgressBar videoProgress;
    public final SeekBar videoSeekbar;
    /**
     * Last value given to setHidden. It is null until set, and the implementation treats null as
     * false.
     */
    public Boolean hidden;

    static {
        DEFAULT_VALUE = 0;
    }

    public VideoPlayerBinding(Object _bindingComponent, View _root,
                              ImageButton bookmark, Group controlGroup, View loadingPlaceholder,
                              IFramePlayerView player, TextView timelineText, View touchHolder,
                              ProgressBar videoProgress, SeekBar videoSeekbar) {
        // Passes 0 observed fields; hidden changes reach the views only through setHidden.
        super(_bindingComponent, _root, 0);
        this.bookmark = bookmark;
        this.controlGroup = controlGroup;
        this.loadingPlaceholder = loadingPlaceholder;
        this.player = player;
        this.timelineText = timelineText;
        this.touchHolder = touchHolder;
        this.videoProgress = videoProgress;
        this.videoSeekbar = videoSeekbar;
    }

    public abstract void setHidden(Boolean hidden);

    public static VideoPlayerBinding inflate(LayoutInflater inflater) {
        // The returned root is attached to nothing, so the caller must add it to the screen
        // itself.
        return (VideoPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_player, null,
                false, DataBindingUtil.getDefaultComponent());
    }
}
