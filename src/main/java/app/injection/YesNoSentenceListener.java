/*
 * Declares onYesNoReady, which HiltYesNoSentenceFragment calls on its generated component at first
 * attach.
 */
package app.injection;

public interface YesNoSentenceListener {
    void onYesNoReady();
}
