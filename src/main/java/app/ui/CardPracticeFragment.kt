package app.ui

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
import welbevel.WelbeVelViewModel

abstract class CardPracticeFragment : BaseHiltFragmentW() {
    private var binding: CardPracticePackFrameBinding by autoCleared()
    private val homeCardViewModel: HomeCardViewModel by activityViewModels()
    private val welbeVelViewModel: WelbeVelViewModel by activityViewModels()
    /**
     * Created lazily on first access; by then currentRound must hold a value and
     * practiceInfoVmFactory must be assigned, or access throws.
     */
    val practiceViewModel: PracticeInfoViewModel by viewModels {
        PracticeInfoViewModelFactory(practiceInfoVmFactory, homeCardViewModel.currentRound.value!!, true)
    }
    private lateinit var practiceInfoVmFactory: PracticeInfoViewModel.PracticeInfoFactory

    /**
     * Subclasses supply the data source and the pack's title, icon, maximum score and round count.
     */
    abstract fun getPracticeSource(): PracticeRequestViewModel
    abstract fun getTitleResId(): Int
    abstract fun getMaxScore(): Int
    abstract fun getRoundCount(): Int
    abstract fun getIconResId(): Int

    private var dialog: Dialog? = null

    private lateinit var lessonActivityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Whatever the training lesson returns, the practice list is reloaded.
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

        lifecycleScope.launch {
            loadPractice()
        }

        return binding.root
    }

    private fun loadPractice() {
        lifecycleScope.launch {
            // Tied to viewLifecycleOwner, so the observer stops with the view; null lists are
            // ignored.
            getPracticeSource().practiceList.observe(viewLifecycleOwner) { practiceInfo ->
                if (practiceInfo == null) return@observe
            }
        }
    }
}
