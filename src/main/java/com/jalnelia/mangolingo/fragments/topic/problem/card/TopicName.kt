/*
 * Catalogue of topics, each pairing a display name and subtitle with four colour resource ids. Two
 * ids are for the card's inside and outside, and two for its bookmark. fromFullString maps a
 * display name back to its entry. Anything unmatched resolves to Default.
 */
package com.jalnelia.mangolingo.fragments.topic.problem.card

import androidx.annotation.Keep
import com.jalnelia.mangolingo.R

@Keep
enum class TopicName(
    val fullString: String,
    val subTitle: String,
    val colorInsideResId: Int,
    val colorOutsideResId: Int,
    val bookmarkColorInsideResId: Int,
    val bookmarkColorOutsideResId: Int
) {
    RealExpressions(
        fullString = "Real expressions",
        subTitle = "Topic",
        colorInsideResId = R.color.color_tone_b12,
        colorOutsideResId = R.color.color_tone_a12,
        bookmarkColorInsideResId = R.color.color_tone_b11,
        bookmarkColorOutsideResId = R.color.color_tone_a11
    ),
    PhrasalVerbs(
        fullString = "Phrasal verbs",
        subTitle = "Topic",
        colorInsideResId = R.color.color_tone_b01,
        colorOutsideResId = R.color.color_tone_a01,
        bookmarkColorInsideResId = R.color.color_tone_b12,
        bookmarkColorOutsideResId = R.color.color_tone_a12
    ),
    /**
     * The only entry whose bookmark colours equal its card colours, both tone 09.
     */
    Collocations(
        fullString = "Collocations",
        subTitle = "Topic",
        colorInsideResId = R.color.color_tone_b09,
        colorOutsideResId = R.color.color_tone_a09,
        bookmarkColorInsideResId = R.color.color_tone_b09,
        bookmarkColorOutsideResId = R.color.color_tone_a09
    ),
    /**
     * Copies every colour of RealExpressions and differs only in its display name.
     */
    Default(
        fullString = "Topics",
        subTitle = "Topic",
        colorInsideResId = R.color.color_tone_b12,
        colorOutsideResId = R.color.color_tone_a12,
        bookmarkColorInsideResId = R.color.color_tone_b11,
        bookmarkColorOutsideResId = R.color.color_tone_a11
    );

    companion object {
        /**
         * Matching is exact and case-sensitive. For example, "phrasal verbs" or null both return
         * Default. "Topics" also lands in the else branch and returns Default.
         */
        fun fromFullString(fullString: String?): TopicName {
            return when (fullString) {
                RealExpressions.fullString -> RealExpressions
                PhrasalVerbs.fullString -> PhrasalVerbs
                Collocations.fullString -> Collocations
                else -> Default
            }
        }
    }
}
