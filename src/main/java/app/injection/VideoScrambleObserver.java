package app.injection;

import androidx.lifecycle.Observer;

import app.support.LifecycleScopes;
import app.ui.effects.PlayerState;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment;

public final class VideoScrambleObserver implements Observer {
    public final int kind;

    public final VideoScrambleMultipleTrialsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
            
                VideoScrambleMultipleTrialsFragment videoScrambleMultipleTrialsFragment = fragment;
                np.i_2 pair = (np.i_2) obj;
                fq.i_2<Object>[] kPropertyArr = VideoScrambleMultipleTrialsFragment.propertyDelegates;
                zp.l_2.e(videoScrambleMultipleTrialsFragment, "");
                if (pair != null) {
                    LifecycleScopes.lifecycleScope(videoScrambleMultipleTrialsFragment).j(new VideoScrambleColorUpdater(pair, videoScrambleMultipleTrialsFragment, null));
                }
            
                return;
        
            default:
            
                VideoScrambleMultipleTrialsFragment videoScrambleMultipleTrialsFragment2 = fragment;
                PlayerState playerState = (PlayerState) obj;
                fq.i_2<Object>[] kPropertyArr2 = VideoScrambleMultipleTrialsFragment.propertyDelegates;
                zp.l_2.e(videoScrambleMultipleTrialsFragment2, "");
                LifecycleScopes.lifecycleScope(videoScrambleMultipleTrialsFragment2).j(new VideoScrambleTurtleHint(playerState, videoScrambleMultipleTrialsFragment2, null));
            
                return;
        }
        
    }

    public VideoScrambleObserver(VideoScrambleMultipleTrialsFragment videoScrambleMultipleTrialsFragment, int kind) {
        this.kind = kind;
        this.fragment = videoScrambleMultipleTrialsFragment;
    }
}
