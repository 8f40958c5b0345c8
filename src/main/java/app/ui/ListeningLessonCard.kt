/*
 * Lesson card for the ListenAndComprehend type, built like the other normal pack cards. The fixed
 * colors, illustrations and strings go to the base class. onCreateView inflates the shared pack
 * frame unattached, stores the binding, then binds the pack info parsed from the fragment
 * arguments.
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
class ListeningLessonCard : HiltListeningLessonCardBase() {

    override val lessonType = LessonType.Normal.ListenAndComprehend

    override val mainColor = R.color.color_tone_a11

    override val subColor = R.color.color_tone_b11

    override val imageRes = R.drawable.img_card_pack_illust_5_2

    override val lockedImageRes = R.drawable.img_card_pack_locked_illust_5

    override val labelRes = R.string.card_lesson_listening_label

    override val titleRes = R.string.card_lesson_listening_title

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CardNormalPackFrameBinding.inflate(inflater, container, false)
        // Must come before the return below, which reads the root back from this property.
        this.binding = binding
        bindPackInfo(ObveRioInfo.fromBundle(arguments))
        return this.binding.root
    }
}
