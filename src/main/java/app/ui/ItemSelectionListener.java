package app.ui;

/**
 * Implemented by the fragment component. BaseHiltChildFragmentV calls it once, on first attach,
 * passing itself.
 */
public interface ItemSelectionListener {
   void onItemSelected(GrammarPracticeCardFragment quest);
}
