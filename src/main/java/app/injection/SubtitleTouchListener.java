package app.injection;

import android.view.MotionEvent;
import android.view.View;

import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment;

// Shows the captions while pressed and brings back the subtitle button on release.
public final class SubtitleTouchListener implements View.OnTouchListener {

    public final VideoSpeakWithMicFragment fragment;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        VideoSpeakWithMicFragment videoSpeakWithMicFragment = this.fragment;
        // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL, which is handled like ACTION_UP.
        // Any other action returns false and leaves both views as they are.
        int action = event.getAction();

        if (action != 0) {
            if (action != 1 && action != 3) {
                return false;
            } else {
                // On release the button comes back (0 is VISIBLE) and the captions hide (8 is
                // GONE).
                View myView = videoSpeakWithMicFragment.getBinding().showSubtitleButtonContainer;
                myView.setVisibility(0);

                View myView2 = videoSpeakWithMicFragment.getBinding().captionScrollView;
                myView2.setVisibility(8);
                return true;
            }
        } else {

            View myView;
            myView = videoSpeakWithMicFragment.getBinding().showSubtitleButtonContainer;
            myView.setVisibility(8);

            View myView2;
            myView2 = videoSpeakWithMicFragment.getBinding().captionScrollView;
            myView2.setVisibility(0);
            return true;

        }
    }

    public SubtitleTouchListener(VideoSpeakWithMicFragment videoSpeakWithMicFragment) {
        this.fragment = videoSpeakWithMicFragment;
    }
}
