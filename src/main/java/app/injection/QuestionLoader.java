/*
 * One-method callback; the scramble-question Hilt base calls loadQuestion once.
 */
package app.injection;

public interface QuestionLoader {
    void loadQuestion();
}
