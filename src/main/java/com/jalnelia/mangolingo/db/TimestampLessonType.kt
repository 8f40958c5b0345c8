/*
 * Lists the kinds of lesson or training activity that a timestamp can belong to. Each one is
 * paired with the lowercase snake-case string that TimestampLessonTypeConverter compares when it
 * reads a stored value back.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep

@Keep
enum class TimestampLessonType(val type: String) {
    Lesson("lesson"),
    LessonWarmUpPart("lesson_warm_up_part"),
    LessonGrammarVocabularyPart("lesson_grammar_vocabulary_part"),
    LessonListeningPart("lesson_listening_part"),
    LessonSpeakingPart("lesson_speaking_part"),
    LessonWritingPart("lesson_writing_part"),
    LessonReviewPart("lesson_review_part"),
    LessonExtraTrainingPart("lesson_extra_training_part"),
    LessonRevisit("lesson_revisit"),
    ProblemRevisit("problem_revisit"),
    LevelTest("level_test"),
    CheckUpTest("check_up_test"),
    TrainingVocabulary("training_vocabulary"),
    TrainingGrammar("training_grammar"),
    TrainingSpeaking("training_speaking"),
    TrainingListening("training_listening"),
    Topic("topic"),
    WrongAnswer("wrong_answer"),
    Bookmark("bookmark"),
    /**
     * This is the fallback the converter returns for null or unrecognised strings.
     */
    Unknown("unknown")
}
