/*
 * Grammar practice card. It hands grammar colours, image and title to its base and routes practice
 * requests through GrammarPracticeRequestViewModel.
 */
package app.ui

import practice.viewmodel.PracticeInfoViewModelCreator
import javax.inject.Inject
import androidx.fragment.app.activityViewModels
import app.practice.PracticeRequestViewModel
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.practice.GrammarPracticeRequestViewModel

internal class GrammarPracticeCardFragment : HiltGrammarPracticeCardFragmentBase() {
    /** Set by the injector (FragmentInjectorImpl) beside the base's practiceInfoVmFactory. */
    @Inject
    lateinit var checkUpFactory: PracticeInfoViewModelCreator

    /**
     * Scoped to the activity, so this instance is shared with the activity's other fragments that
     * ask for the same type.
     */
    private val grammarViewModel: GrammarPracticeRequestViewModel by activityViewModels()

    private val packType = ObveRioType.GRAMMAR_TRAINING

    override val subColor: Int = com.jalnelia.mangolingo.R.color.card_practice_grammar_sub

    override val mainColor: Int = com.jalnelia.mangolingo.R.color.card_practice_grammar_main

    override val imageRes: Int = com.jalnelia.mangolingo.R.drawable.img_card_pack_grammar

    override val titleRes: Int = com.jalnelia.mangolingo.R.string.grammar

    /**
     * Each read returns the same activity-scoped grammarViewModel, so the base always talks to a
     * single request view model.
     */
    override val requestViewModel: PracticeRequestViewModel
        get() = grammarViewModel

}
