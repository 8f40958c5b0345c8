/*
 * Supplies the writing lesson card's label, title, colours, illustrations and MakeOneYourself
 * lesson type to BaseCardPackFragment. When its view is created, it inflates the binding and
 * stores it on the base class. It then reads back the pack that CardPackPagerAdapter placed in its
 * arguments and passes it to bindPackInfo.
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

/**
 * 작문 카드
 */
class WritingLessonCardFragment : BaseCardPackFragment() {

    override val labelRes: Int = R.string.card_lesson_writing_label

    override val titleRes: Int = R.string.card_lesson_writing_title

    override val lessonType: LessonType.Normal = LessonType.Normal.MakeOneYourself

    override val mainColor: Int = R.color.color_tone_a09

    override val subColor: Int = R.color.color_tone_b09

    override val imageRes: Int = R.drawable.img_card_pack_illust_8

    /**
     * Returns the locked-state illustration, the counterpart of the drawable returned by
     * imageRes.
     */
    override val lockedImageRes: Int = R.drawable.img_card_pack_locked_illust_8

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CardNormalPackFrameBinding.inflate(inflater, container, false)
        // Stored before bindPackInfo is called, keeping the inflate, store, read and bind order.
        this.binding = binding
        val packInfo = ObveRioInfo.fromBundle(arguments)
        bindPackInfo(packInfo)
        return binding.root
    }
}
