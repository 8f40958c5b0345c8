package app.ui;

/**
 * Implemented by the fragment component. HiltGrammarPracticeCardFragmentBase calls it once, on first attach,
 * passing itself.
 */
public interface ItemSelectionListener {
   void onItemSelected(GrammarPracticeCardFragment quest);
}
