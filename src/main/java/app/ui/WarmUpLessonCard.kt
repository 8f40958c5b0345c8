/*
 * Lesson card for the GetFamiliar type, the warm-up pack. It hands the base class its color tones,
 * illustrations and strings. onCreateView inflates the shared normal pack frame unattached, stores
 * the binding, binds the pack info parsed from the fragment arguments, and returns that binding's
 * root.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CardNormalPackFrameBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WarmUpLessonCard : HiltWarmUpLessonCardBase() {

    override val lessonType: LessonType.Normal = LessonType.Normal.GetFamiliar

    override val mainColor: Int = R.color.color_tone_a10

    override val subColor: Int = R.color.color_tone_b02

    override val imageRes: Int = R.drawable.img_card_pack_illust_1

    override val lockedImageRes: Int = R.drawable.img_card_pack_locked_illust_1

    override val labelRes: Int = R.string.card_lesson_warm_up_label

    override val titleRes: Int = R.string.card_lesson_warm_up_title

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CardNormalPackFrameBinding.inflate(inflater, container, false)
        // The return below reads the root from this property, so this assignment must precede it.
        this.binding = binding
        bindPackInfo(ObveRioInfo.fromBundle(arguments))
        return this.binding.root
    }
}
