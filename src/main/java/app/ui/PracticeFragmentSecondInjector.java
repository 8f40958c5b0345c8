package app.ui;

/**
 * HiltFragmentBaseSecond casts the fragment component to this type on attach.
 */
public interface PracticeFragmentSecondInjector {
   void injectPracticeFragmentSecond(SpeakingPracticeCard card);
}
