/*
 * Reacts to two observed values for the caption fragment, chosen by mode. Mode 0 takes a Boolean,
 * copies the current caption cue's text into the buffer TextView and asks LearningViewModel to
 * span that view. Any other mode formats a Double playback speed into the speed label. Null values
 * are ignored in both modes.
 */
package app.player;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.captions.VttCue;

import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment;
import com.jalnelia.mangolingo.viewmodels.word.LearningViewModel;

import java.util.Arrays;
import java.util.Locale;

public final class CaptionObserver implements Observer<Object> {
    public final int mode;
    public final PlayerCaptionFragment fragment;

    // mode 0: 버퍼 자막 표시 여부, 그 외: 재생 속도
    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0: {
                Boolean isShowing = (Boolean) value;
                // Only null is skipped. True and false both refresh the buffer text, because the
                // flag's value itself is never read.
                if (isShowing != null) {
                    TextView bufferText = fragment.getBinding().captionTextBuffer;
                    VttCue cue = fragment.getPlayerViewModel().currentCaption.getValue();
                    // With no current cue the text is set to null, and requestSpan still runs on
                    // the emptied view.
                    bufferText.setText(cue != null ? cue.getText() : null);
                    LearningViewModel learningViewModel = fragment.getLearningViewModel();
                    TextView captionText = fragment.getBinding().captionTextBuffer;
                    learningViewModel.requestSpan(captionText);
                }
                return;
            }
            default: {
                Double speed = (Double) value;
                if (speed != null) {
                    TextView speedText = fragment.getBinding().speedText;
                    // Locale.US keeps a dot as the decimal separator whatever the device locale
                    // is. One decimal place with half-up rounding turns 1.0 into "1.0x" and 0.75
                    // into "0.8x".
                    String label = String.format(Locale.US, "%.1fx", Arrays.copyOf(new Object[]{speed}, 1));
                    speedText.setText(label);
                }
                return;
            }
        }
    }

    public CaptionObserver(PlayerCaptionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
