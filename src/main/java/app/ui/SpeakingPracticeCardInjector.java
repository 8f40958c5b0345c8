package app.ui;

/**
 * HiltSpeakingPracticeCardBase casts the fragment component to this type on attach.
 */
public interface SpeakingPracticeCardInjector {
   void injectSpeakingPracticeCard(SpeakingPracticeCard card);
}
