/*
 * Callback that receives a WordSpeakFragment through its single method, onWordSpeak.
 */
package app.injection;

import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment;

public interface WordSpeakListener {
    void onWordSpeak(WordSpeakFragment fragment);
}
