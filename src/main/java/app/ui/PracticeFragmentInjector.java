package app.ui;

/**
 * HiltFragmentBase casts the fragment component to this type on attach.
 */
public interface PracticeFragmentInjector {
   void injectPracticeFragment(ListeningPracticeCard card);
}
