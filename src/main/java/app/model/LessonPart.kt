/*
 * Lists four lesson parts, each with a short code, a display title, two ARGB colors and an icon
 * drawable.
 */
package app.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.jalnelia.mangolingo.R

/**
 * Each code is one distinct lowercase letter.
 */
enum class LessonPart(
    val code: String,
    val title: String,
    @ColorInt
    val primaryColor: Int,
    val secondaryColor: Int,
    @DrawableRes
    val iconRes: Int
) {
    PART_VOCABULARY(
        code = "v",
        title = "Vocabulary",
        primaryColor = 0xFFC0F0FF.toInt(),
        secondaryColor = 0xFF790000.toInt(),
        iconRes = R.drawable.img_card_pack_voca
    ),
    PART_GRAMMAR(
        code = "g",
        title = "Grammar",
        primaryColor = 0xFFBCFFCF.toInt(),
        secondaryColor = 0xFFAB2676.toInt(),
        iconRes = R.drawable.img_card_pack_grammar
    ),
    PART_SPEAKING(
        code = "s",
        title = "Speaking",
        primaryColor = 0xFFFECEFF.toInt(),
        secondaryColor = 0xFF0D7A81.toInt(),
        iconRes = R.drawable.img_topic_native_speaker
    ),
    PART_LISTENING(
        code = "l",
        title = "Listening",
        primaryColor = 0xFFFFF174.toInt(),
        secondaryColor = 0xFFBB34DD.toInt(),
        iconRes = R.drawable.img_card_pack_listening
    )
}
