/*
 * Declares one callback that is handed a VideoScrambleMultipleTrialsFragment to act on.
 */
package app.injection;

import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment;

public interface TrialsLoadedCallback {

    void onTrialsLoaded(VideoScrambleMultipleTrialsFragment fragment);
}
