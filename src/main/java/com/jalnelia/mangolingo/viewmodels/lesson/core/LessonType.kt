/*
 * Names every kind of lesson as a sealed set of singletons, so code can branch on a lesson's kind
 * with is checks. Each Normal part carries a tag, a title, a string resource and a list of
 * problem-kind codes. Lesson groups those parts into its part and extra arrays, and the other
 * kinds hold at most string key constants. Two predicates sort kinds by subtype, and the
 * companion's allTypes lists them in one fixed order.
 */
package com.jalnelia.mangolingo.viewmodels.lesson.core

import androidx.annotation.Keep
import com.jalnelia.mangolingo.R
import java.io.Serializable

/**
 * Implementing Serializable lets any lesson type be put in a Bundle or written to an object
 * stream.
 */
sealed interface LessonType : Serializable {
    /**
     * Keep stops code shrinking from removing or renaming the annotated class.
     */
    @Keep
    sealed class Normal : LessonType {
        abstract val tag: String
        abstract val title: String
        abstract val titleResId: Int
        /**
         * Holds the codes of the problem kinds a part draws on. The parts use get(), so every read
         * builds a new list, and QuickPolish and TrainingGames return an empty one.
         */
        abstract val problemType: List<String>

        companion object {
            const val KEY_LESSON_ROUND = "lesson_round"
            const val KEY_LESSON_THEME = "lesson_theme"
        }

        object GetFamiliar : Normal() {
            override val tag = "Expression"
            override val title = "Get familiar"
            override val titleResId = R.string.get_familiar
            override val problemType: List<String> get() = listOf("P", "P1")
        }

        object UseInSentences : Normal() {
            override val tag = "Grammar & Voca"
            override val title = "Use in sentences"
            override val titleResId = R.string.use_in_sentence
            override val problemType: List<String> get() = listOf("D1", "D2", "D3", "A1", "B1", "C1", "C2", "C3", "M1")
        }

        object ListenAndComprehend : Normal() {
            override val tag = "Listening"
            override val title = "Listen & comprehend"
            override val titleResId = R.string.listen_and_comprehend
            override val problemType: List<String> get() = listOf("F2", "F3", "F4", "F5", "F6", "F7", "F8", "H1", "I1", "I2")
        }

        object SayOutLoud : Normal() {
            override val tag = "Speaking"
            override val title = "Say out loud"
            override val titleResId = R.string.say_out_loud
            override val problemType: List<String> get() = listOf("E3", "E1", "E2", "E4", "E5")
        }

        object MakeOneYourself : Normal() {
            override val tag = "Writing"
            override val title = "Make one yourself"
            override val titleResId = R.string.make_one_yourself
            override val problemType: List<String> get() = listOf("G3")
        }

        object QuickPolish : Normal() {
            override val tag: String = "Review"
            override val title: String = "Quick polish"
            override val titleResId: Int = R.string.quick_polish
            override val problemType: List<String> get() = emptyList()
        }

        object TrainingGames : Normal() {

            /**
             * The trailing $ is not followed by a name, so Kotlin keeps it as a literal dollar
             * sign rather than a template.
             */
            override val tag: String = "Extra training: $"
            override val title: String = "Extra training: "
            override val titleResId: Int = R.string.training_games
            override val problemType: List<String> get() = emptyList()
        }
    }

    /**
     * Lesson is declared beside Normal yet extends it, so is Normal checks and isLessonType treat
     * it as a normal lesson.
     */
    @Keep
    object Lesson : Normal() {
        /**
         * Holds six of the Normal parts in a fixed order; TrainingGames is kept apart in extra.
         */
        val part = arrayOf(
            GetFamiliar,
            UseInSentences,
            ListenAndComprehend,
            SayOutLoud,
            MakeOneYourself,
            QuickPolish,
        )

        val extra = arrayOf(TrainingGames)
        override val tag: String = "Lesson"
        override val title: String = "Lesson"
        override val titleResId: Int = R.string.lessons
        /**
         * Unlike the parts, Lesson stores a single empty list once instead of building one per
         * read.
         */
        override val problemType: List<String> = listOf()
    }

    /**
     * The Revisit kinds carry no data, so only the subtype tells them apart.
     */
    @Keep
    sealed class Revisit : LessonType {
        object TryAgain : Revisit()

        object RevisitOther : Revisit()

        object RevisitAll : Revisit()
    }

    @Keep
    object WrongAnswer : LessonType {
        const val KEY_USER_PROBLEM = "user_problem"
    }

    @Keep
    object Bookmark : LessonType {
        const val KEY_BOOKMARK_PROBLEM = "bookmark_problem"
    }

    @Keep
    object Topic : LessonType

    @Keep
    object CheckUpTest : LessonType {
        const val KEY_CHECKUP_TEST_INFO = "checkup_test_info"
    }

    sealed interface PracticeType : LessonType {
        @Keep
        object Vocabulary : PracticeType

        @Keep
        object Grammar : PracticeType

        @Keep
        object Speaking : PracticeType

        @Keep
        object Listening : PracticeType
    }

    @Keep
    object LevelTest : LessonType {
        const val KEY_LEVEL_TEST_INFO = "level_test_info"
        const val KEY_SKIP_CHECK_MEMORY = "skip_check_memory"
        const val KEY_SKIP_USER_LEVEL = "skip_user_level"
    }

    /**
     * Normal here includes Lesson, QuickPolish and TrainingGames.
     */
    fun isLessonType() = this is Normal || this is Revisit
    /**
     * Of the types declared here, only Topic and LevelTest fail every check and give false.
     */
    fun isSupportLanguage() =
        this is Normal || this is Revisit || this is CheckUpTest || this is PracticeType || this is Bookmark || this is WrongAnswer

    companion object {
        /**
         * Entries are listed in groups: the seven Normal parts, then Lesson, then two Revisit
         * kinds, then the keyed and single types, then the four practice kinds, and last
         * LevelTest.
         */
        val allTypes = listOf(
            Normal.GetFamiliar,
            Normal.UseInSentences,
            Normal.ListenAndComprehend,
            Normal.SayOutLoud,
            Normal.MakeOneYourself,
            Normal.QuickPolish,
            Normal.TrainingGames,

            Lesson,

            Revisit.TryAgain,
            Revisit.RevisitAll,

            WrongAnswer,
            Bookmark,
            Topic,
            CheckUpTest,

            PracticeType.Vocabulary,
            PracticeType.Grammar,
            PracticeType.Speaking,
            PracticeType.Listening,
            LevelTest
        )
    }
}
