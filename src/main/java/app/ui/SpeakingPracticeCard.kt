/*
 * Practice card for speaking training that only supplies fixed values to its base: sub and main
 * colors, an image, a title string and a request view model.
 */
package app.ui

import practice.viewmodel.PracticeInfoViewModelCreator
import javax.inject.Inject
import androidx.fragment.app.activityViewModels
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.practice.SpeakingPracticeRequestViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpeakingPracticeCard : HiltSpeakingPracticeCardBase() {
    /** Set by the injector (FragmentInjectorImpl) beside the base's practiceInfoVmFactory. */
    @Inject
    lateinit var checkUpFactory: PracticeInfoViewModelCreator


    private val type: ObveRioType = ObveRioType.SPEAKING_TRAINING

    /**
     * Shared through activityViewModels, so the activity and all of its fragments that ask for
     * this class get one instance, which lives as long as the activity.
     */
    override val requestViewModel: SpeakingPracticeRequestViewModel by activityViewModels()

    override val subColor: Int = R.color.card_practice_speaking_sub

    override val mainColor: Int = R.color.card_practice_speaking_main

    override val imageRes: Int = R.drawable.img_card_pack_speaking

    override val titleRes: Int = R.string.speaking
}
