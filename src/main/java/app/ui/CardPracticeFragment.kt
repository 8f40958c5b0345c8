/*
 * Base card for the practice packs. A subclass supplies the request view model, colours, artwork
 * and title. This class inflates the pack frame and passes itself to CardPracticeBindJob for
 * binding. Binding runs each time the view is created, and again whenever a training lesson
 * started through the launcher returns.
 */
package app.ui

import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import app.model.LessonPart
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.jalnelia.mangolingo.databinding.CardPracticePackFrameBinding
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import app.lesson.coroutines.LessonTrainingContract
import kotlinx.coroutines.launch
import practice.viewmodel.PracticeInfoViewModel
import practice.viewmodel.PracticeInfoViewModelFactory
import app.practice.PracticeRequestViewModel
import com.jalnelia.mangolingo.viewmodels.main.welbevel.WelbeVelViewModel
import practice.viewmodel.PracticeInfoViewModelCreator
import javax.inject.Inject

abstract class CardPracticeFragment : HiltCardPracticeFragmentBase(), BaseFragmentHost {
    var binding: CardPracticePackFrameBinding by autoCleared()
    val homeCardViewModel: HomeCardViewModel by activityViewModels()
    private val welbeVelViewModel: WelbeVelViewModel by activityViewModels()
    /**
     * Built lazily on first access. The factory reads currentRound with !!, so the round must
     * already be loaded by then or this throws.
     */
    val practiceViewModel = viewModels<PracticeInfoViewModel> {
        PracticeInfoViewModelFactory(practiceInfoVmFactory, homeCardViewModel.currentRound.value!!, true)
    }
    @Inject
    lateinit var practiceInfoVmFactory: PracticeInfoViewModelCreator

    /**
     * Subclasses supply the practice list's request view model and the pack's colours, artwork and
     * title.
     */
    abstract val requestViewModel: PracticeRequestViewModel
    abstract val subColor: Int
    abstract val mainColor: Int
    abstract val imageRes: Int
    abstract val titleRes: Int

    var loadingDialog: Dialog? = null

    lateinit var lessonActivityResultLauncher: ActivityResultLauncher<Intent?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because result launchers must be registered before the fragment
        // reaches STARTED. Whatever the lesson returns, the pack is bound again.
        lessonActivityResultLauncher = registerForActivityResult(
            LessonTrainingContract()
        ) {
            loadPractice()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardPracticePackFrameBinding.inflate(inflater, container, false)

        // Runs on every view creation, so a view recreated after returning from the back stack is
        // bound again.
        loadPractice()

        return binding.root
    }

    /** The pack's practice as ObserverDispatcher2 starts its lesson: the lesson part of the pack's training type. */
    fun getPracticeInfo() = PracticePack(
        when (ObveRioInfo.fromBundle(arguments)?.type) {
            // Missing arguments, a null type or any type other than these three trainings fall
            // through to PART_VOCABULARY.
            ObveRioType.GRAMMAR_TRAINING -> LessonPart.PART_GRAMMAR
            ObveRioType.SPEAKING_TRAINING -> LessonPart.PART_SPEAKING
            ObveRioType.LISTENING_TRAINING -> LessonPart.PART_LISTENING
            else -> LessonPart.PART_VOCABULARY
        }
    )

    class PracticePack(@JvmField val lessonPart: LessonPart)

    /** Binds the pack: score, play count, colours and the click that starts the training game. */
    private fun loadPractice() {
        // The fragment's lifecycleScope cancels the bind job when the fragment is destroyed. The
        // job receives the fragment itself to reach its binding and view models.
        lifecycleScope.launch {
            CardPracticeBindJob(this@CardPracticeFragment)()
        }
    }
}
