package app.lesson.patternintro;

/**
 * Injector the fragment component implements for the fragments on HiltSetupFragment.
 */
public interface SentenceListenAndSpeakComponent {
    void onSetupReady();
}
