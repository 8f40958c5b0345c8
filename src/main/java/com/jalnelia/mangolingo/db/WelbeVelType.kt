/*
 * Lists the kinds of study-board events, each with a stored key and a fallback flag; toString
 * returns the key, so string templates and logging show the stored value.
 */
package com.jalnelia.mangolingo.db

/**
 * The key is what is stored in the database. Renaming one makes existing rows read back as null
 * through WelbeVelConverter.
 */
enum class WelbeVelType(val key: String, val isFallback: Boolean) {
    VisitApp("visit_app", false),
    VisitAppContinuous("visit_app_continuous", false),
    VisitAppAfterLongTime("visit_app_after_long_time", false),

    CompleteLesson("complete_lesson", false),
    CompleteLessonWarmUpPart("complete_lesson_warm_up_part", false),
    CompleteLessonGrammarVocabularyPart("complete_lesson_grammar_vocabulary_part", false),
    CompleteLessonListeningPart("complete_lesson_listening_part", false),
    CompleteLessonSpeakingPart("complete_lesson_speaking_part", false),
    CompleteLessonWritingPart("complete_lesson_writing_part", false),
    CompleteLessonReviewPart("complete_lesson_review_part", false),

    CompleteCheckupTest("complete_checkup_test", false),
    CompleteLevelTest("complete_level_test", false),
    /**
     * This is the only value whose fallback flag is true.
     */
    CompleteExtraTraining("complete_extra_training", true);

    override fun toString(): String {
        return key
    }
}
