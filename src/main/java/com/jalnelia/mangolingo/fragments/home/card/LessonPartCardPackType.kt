/*
 * Describes the look of six lesson-part cards on the home screen: for each part it gives the
 * lesson part, a main and a sub color resource and an illustration drawable. Each nested class
 * keeps its values in its own companion object, and its overridden properties read them from
 * there. The part can therefore be read through the shared instance or, as
 * ObveRioType.fromProblemType does, straight from the companion with no instance at all. The
 * interface's companion returns these shared instances under short names.
 */
package com.jalnelia.mangolingo.fragments.home.card

import androidx.annotation.Keep
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import java.io.Serializable

@Keep
interface LessonPartCardPackType : Serializable {
    /**
     * The lesson part this card is for; ObveRioType matches problem types against it, so each card
     * needs a distinct part.
     */
    val lessonPart: LessonType.Normal
    /**
     * Color resource ids from R.color, not resolved color values; they must be resolved against a
     * Context before drawing.
     */
    val mainColor: Int
    val subColor: Int
    /**
     * Drawable resource id of the card's illustration.
     */
    val illustrationResId: Int

    /** The parts by the short names the home cards use (HomeCardViewModel). */
    companion object {
        /**
         * Each read returns the same WarmUpCardPackType.instance object. A copy restored through
         * Java serialization is a separate object, and since no equals is overridden it does not
         * compare equal to instance.
         */
        val WarmUp: LessonPartCardPackType get() = WarmUpCardPackType.instance
        val GrammarVocabulary: LessonPartCardPackType get() = GrammarVocabularyCardPackType.instance
        val Listening: LessonPartCardPackType get() = ListeningCardPackType.instance
        val Speaking: LessonPartCardPackType get() = SpeakingCardPackType.instance
        val Writing: LessonPartCardPackType get() = WritingCardPackType.instance
        val Review: LessonPartCardPackType get() = ReviewCardPackType.instance
    }

    /**
     * Nested in an interface, so it is static and needs no outer object; the other five part
     * classes follow the same pattern with different values.
     */
    class WarmUpCardPackType : LessonPartCardPackType {
        companion object {
            /**
             * Declared before the values below, so the companion builds instance before lessonPart
             * and the colors are set. This is harmless only because the overrides are getters that
             * read the companion on each call rather than copying the values at construction.
             */
            val instance = WarmUpCardPackType()

            /**
             * ObveRioType.fromProblemType reads this part's problemType, and toLessonType
             * maps LESSON_WARM_UP back to the same part. Keep the two in step.
             */
            val lessonPart = LessonType.Normal.GetFamiliar
            val mainColor = R.color.color_tone_a10
            val subColor = R.color.color_tone_b10
            val illustrationResId = R.drawable.img_card_pack_illust_1
        }

        /**
         * Reads the companion on every call, so the instance and the static value cannot drift
         * apart.
         */
        override val lessonPart: LessonType.Normal
            get() = Companion.lessonPart
        override val mainColor: Int
            get() = Companion.mainColor
        override val subColor: Int
            get() = Companion.subColor
        override val illustrationResId: Int
            get() = Companion.illustrationResId

        constructor() {}
    }

    class GrammarVocabularyCardPackType : LessonPartCardPackType {
        companion object {
            val instance = GrammarVocabularyCardPackType()

            /**
             * Matched by fromProblemType to LESSON_GRAMMAR_VOCABULARY and mapped back by
             * toLessonType, as with warm-up.
             */
            val lessonPart = LessonType.Normal.UseInSentences
            val mainColor = R.color.color_tone_a12
            val subColor = R.color.color_tone_b12
            val illustrationResId = R.drawable.img_card_pack_illust_12
        }

        override val lessonPart: LessonType.Normal
            get() = Companion.lessonPart
        override val mainColor: Int
            get() = Companion.mainColor
        override val subColor: Int
            get() = Companion.subColor
        override val illustrationResId: Int
            get() = Companion.illustrationResId

        constructor() {}
    }

    class ListeningCardPackType : LessonPartCardPackType {
        companion object {
            val instance = ListeningCardPackType()

            /**
             * Paired with LESSON_LISTENING in both directions in ObveRioType.
             */
            val lessonPart = LessonType.Normal.ListenAndComprehend
            val mainColor = R.color.color_tone_a11
            val subColor = R.color.color_tone_b11
            val illustrationResId = R.drawable.img_card_pack_illust_5
        }

        override val lessonPart: LessonType.Normal
            get() = Companion.lessonPart
        override val mainColor: Int
            get() = Companion.mainColor
        override val subColor: Int
            get() = Companion.subColor
        override val illustrationResId: Int
            get() = Companion.illustrationResId

        constructor() {}
    }

    class SpeakingCardPackType : LessonPartCardPackType {
        companion object {
            val instance = SpeakingCardPackType()

            /**
             * Paired with LESSON_SPEAKING in both directions in ObveRioType.
             */
            val lessonPart = LessonType.Normal.SayOutLoud
            val mainColor = R.color.color_tone_a07
            val subColor = R.color.color_tone_b07
            val illustrationResId = R.drawable.img_card_pack_illust_9
        }

        override val lessonPart: LessonType.Normal
            get() = Companion.lessonPart
        override val mainColor: Int
            get() = Companion.mainColor
        override val subColor: Int
            get() = Companion.subColor
        override val illustrationResId: Int
            get() = Companion.illustrationResId

        constructor() {}
    }

    class WritingCardPackType : LessonPartCardPackType {
        companion object {
            val instance = WritingCardPackType()

            /**
             * Paired with LESSON_WRITING in both directions in ObveRioType.
             */
            val lessonPart = LessonType.Normal.MakeOneYourself
            val mainColor = R.color.color_tone_a09
            val subColor = R.color.color_tone_b09
            val illustrationResId = R.drawable.img_card_pack_illust_8
        }

        override val lessonPart: LessonType.Normal
            get() = Companion.lessonPart
        override val mainColor: Int
            get() = Companion.mainColor
        override val subColor: Int
            get() = Companion.subColor
        override val illustrationResId: Int
            get() = Companion.illustrationResId

        constructor() {}
    }

    class ReviewCardPackType : LessonPartCardPackType {
        companion object {
            val instance = ReviewCardPackType()

            /**
             * toLessonType maps REVIEW to this part, but fromProblemType never checks it, so its
             * problem types make that method throw.
             */
            val lessonPart = LessonType.Normal.QuickPolish
            val mainColor = R.color.color_tone_b_retake
            val subColor = R.color.color_tone_a_retake
            val illustrationResId = R.drawable.img_card_pack_illust_3
        }

        override val lessonPart: LessonType.Normal
            get() = Companion.lessonPart
        override val mainColor: Int
            get() = Companion.mainColor
        override val subColor: Int
            get() = Companion.subColor
        override val illustrationResId: Int
            get() = Companion.illustrationResId

        constructor() {}
    }
}
