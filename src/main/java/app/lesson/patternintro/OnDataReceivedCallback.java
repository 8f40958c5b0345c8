/*
 * Callback that receives, as its only argument, the PatternIntroUnscrambleFragment it concerns.
 */
package app.lesson.patternintro;

public interface OnDataReceivedCallback {
    void onDataReceived(PatternIntroUnscrambleFragment host);
}
