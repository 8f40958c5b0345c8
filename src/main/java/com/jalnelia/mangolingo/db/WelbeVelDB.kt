/*
 * Tells whether a WelbeVelType is one of the six per-part lesson completion types; the overall
 * CompleteLesson type gives false.
 */
package com.jalnelia.mangolingo.db

fun WelbeVelType.isCompleteLessonPart() =
    this == WelbeVelType.CompleteLessonWarmUpPart ||
        this == WelbeVelType.CompleteLessonGrammarVocabularyPart ||
        this == WelbeVelType.CompleteLessonListeningPart ||
        this == WelbeVelType.CompleteLessonSpeakingPart ||
        this == WelbeVelType.CompleteLessonWritingPart ||
        this == WelbeVelType.CompleteLessonReviewPart
