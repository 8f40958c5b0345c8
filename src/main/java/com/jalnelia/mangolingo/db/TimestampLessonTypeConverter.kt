/*
 * Turns a stored string back into a TimestampLessonType for Room by matching it against each
 * constant's type string, falling back to Unknown. A string that matches no constant is reported
 * to Crashlytics before the fallback is returned, so bad data is logged and the read does not
 * throw.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.google.firebase.crashlytics.FirebaseCrashlytics

class TimestampLessonTypeConverter {
    /**
     * This class declares only the reading direction; it has no method that converts an enum back
     * to a string.
     */
    @TypeConverter
    fun fromString(value: String?): TimestampLessonType {
        // The branches must be kept in step with the enum, because a constant added there without
        // a branch here would read back as Unknown and be reported. Matching is case-sensitive:
        // "topic" yields Topic, but "Topic" falls to else.
        return when (value) {
            TimestampLessonType.Lesson.type -> TimestampLessonType.Lesson
            TimestampLessonType.LessonWarmUpPart.type -> TimestampLessonType.LessonWarmUpPart
            TimestampLessonType.LessonGrammarVocabularyPart.type -> TimestampLessonType.LessonGrammarVocabularyPart
            TimestampLessonType.LessonListeningPart.type -> TimestampLessonType.LessonListeningPart
            TimestampLessonType.LessonSpeakingPart.type -> TimestampLessonType.LessonSpeakingPart
            TimestampLessonType.LessonWritingPart.type -> TimestampLessonType.LessonWritingPart
            TimestampLessonType.LessonReviewPart.type -> TimestampLessonType.LessonReviewPart
            TimestampLessonType.LessonExtraTrainingPart.type -> TimestampLessonType.LessonExtraTrainingPart
            TimestampLessonType.LessonRevisit.type -> TimestampLessonType.LessonRevisit
            TimestampLessonType.ProblemRevisit.type -> TimestampLessonType.ProblemRevisit
            TimestampLessonType.LevelTest.type -> TimestampLessonType.LevelTest
            TimestampLessonType.CheckUpTest.type -> TimestampLessonType.CheckUpTest
            TimestampLessonType.TrainingVocabulary.type -> TimestampLessonType.TrainingVocabulary
            TimestampLessonType.TrainingGrammar.type -> TimestampLessonType.TrainingGrammar
            TimestampLessonType.TrainingSpeaking.type -> TimestampLessonType.TrainingSpeaking
            TimestampLessonType.TrainingListening.type -> TimestampLessonType.TrainingListening
            TimestampLessonType.Topic.type -> TimestampLessonType.Topic
            TimestampLessonType.WrongAnswer.type -> TimestampLessonType.WrongAnswer
            TimestampLessonType.Bookmark.type -> TimestampLessonType.Bookmark
            TimestampLessonType.Unknown.type -> TimestampLessonType.Unknown
            else -> {
                // A null column becomes Unknown without any report; only non-null unmatched values
                // are recorded, and recording does not interrupt the read.
                if (value != null) {
                    FirebaseCrashlytics.getInstance().recordException(
                        IllegalArgumentException(
                            "잘못된 타임스탬프 타입: $value"
                        )
                    )
                }
                TimestampLessonType.Unknown
            }
        }
    }
}
