/*
 * Declares the no-argument inject() that BaseLevelTestStartFragment calls on first attach.
 */
package lesson.leveltest.survey;

public interface SurveyGrammarLevelComponent {
    void inject();
}
