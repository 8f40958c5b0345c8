/*
 * Lists the kinds of home cards and maps them to and from strings and lesson parts. Each
 * constant's type is its lowercased name; fromType turns that string back into a constant,
 * fromProblemType picks a lesson-part constant from a problem type, and toLessonType goes from a
 * constant back to a LessonType.Normal.
 */
package com.jalnelia.mangolingo.fragments.home.card

import androidx.annotation.Keep
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import java.util.Locale

@Keep
enum class ObveRioType {
    STUDY_BOARD,
    LESSON,
    LESSON_WARM_UP,
    LESSON_GRAMMAR_VOCABULARY,
    LESSON_LISTENING,
    LESSON_SPEAKING,
    LESSON_WRITING,
    LESSON_HISTORY,
    REVIEW,
    CHECKUP_TEST,
    TOPIC,
    LEVEL_TEST,
    VOCABULARY_TRAINING,
    GRAMMAR_TRAINING,
    SPEAKING_TRAINING,
    LISTENING_TRAINING,
    GO_PREMIUM,
    /** An ad card among the packs (non-subscribers only). */
    AD,
    ;

    /**
     * For example, LESSON_WARM_UP gives "lesson_warm_up". Locale.US keeps the result the same on
     * devices whose default locale lowercases letters differently.
     */
    val type = name.lowercase(Locale.US)

    companion object ObveRioTypeResolver {
        // Only eleven constants are matched. The five LESSON_* parts, GO_PREMIUM, AD, null and any
        // unknown string give null. Matching is exact, so "LESSON" in upper case also gives null.
        fun fromType(type: String?): ObveRioType? {
            return when (type) {
                STUDY_BOARD.type -> STUDY_BOARD
                LESSON.type -> LESSON
                LESSON_HISTORY.type -> LESSON_HISTORY
                REVIEW.type -> REVIEW
                CHECKUP_TEST.type -> CHECKUP_TEST
                TOPIC.type -> TOPIC
                LEVEL_TEST.type -> LEVEL_TEST
                VOCABULARY_TRAINING.type -> VOCABULARY_TRAINING
                GRAMMAR_TRAINING.type -> GRAMMAR_TRAINING
                SPEAKING_TRAINING.type -> SPEAKING_TRAINING
                LISTENING_TRAINING.type -> LISTENING_TRAINING
                else -> null
            }
        }

        // The branches are tried in order and the first part whose problemType contains the string
        // wins. A string that no part matches throws instead of returning null.
        fun fromProblemType(type: String?): ObveRioType {
            return when (type) {
                in LessonPartCardPackType.WarmUpCardPackType.lessonPart.problemType -> LESSON_WARM_UP
                in LessonPartCardPackType.GrammarVocabularyCardPackType.lessonPart.problemType -> LESSON_GRAMMAR_VOCABULARY
                in LessonPartCardPackType.ListeningCardPackType.lessonPart.problemType -> LESSON_LISTENING
                in LessonPartCardPackType.SpeakingCardPackType.lessonPart.problemType -> LESSON_SPEAKING
                in LessonPartCardPackType.WritingCardPackType.lessonPart.problemType -> LESSON_WRITING
                else -> throw IllegalArgumentException("invalid lesson part: $type")
            }
        }

        // Declared inside the companion, so callers must import it or be in the companion's scope.
        // Every kind other than the five lesson parts and REVIEW gives null.
        fun ObveRioType.toLessonType(): LessonType.Normal? = when (this) {
            LESSON_WARM_UP -> LessonType.Normal.GetFamiliar
            LESSON_GRAMMAR_VOCABULARY -> LessonType.Normal.UseInSentences
            LESSON_LISTENING -> LessonType.Normal.ListenAndComprehend
            LESSON_SPEAKING -> LessonType.Normal.SayOutLoud
            LESSON_WRITING -> LessonType.Normal.MakeOneYourself
            REVIEW -> LessonType.Normal.QuickPolish
            else -> null
        }
    }
}
