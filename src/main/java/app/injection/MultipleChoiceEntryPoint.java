/*
 * Entry point whose method performs the multiple-choice fragment injection.
 */
package app.injection;

public interface MultipleChoiceEntryPoint {
    void injectMultipleChoice();
}
