/*
 * Shows a word-choice problem that reports type codes D1, D2 and D3 and passes type D to a child
 * multiple-choice fragment. Results from the shared ProblemViewModel go through a stored observer
 * to a suspend handler once the fragment is STARTED. The problem callbacks delegate to the shared
 * default helpers. After each resume, a normal lesson plays the hint audio following a two-second
 * wait.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.main.base.problem.ProblemCallbacks
import app.core.main.databinding.FragmentChoiceWordBinding
import app.core.main.ui.problem.ProblemResultHandler
import app.core.main.viewmodels.audio.AudioSource
import app.core.main.viewmodels.audio.AudioViewModel
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.db.defaultOnAnswer
import com.jalnelia.mangolingo.db.defaultOnCorrect
import com.jalnelia.mangolingo.db.defaultOnWrong
import com.jalnelia.mangolingo.repositories.ProblemResult
import com.jalnelia.mangolingo.viewmodels.lesson.LessonNormalType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ChoiceWordFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    private lateinit var binding: FragmentChoiceWordBinding

    /**
     * choiceTags is declared below, but it is set while the object is constructed, so it is ready
     * before this method can be called.
     */
    override fun getTypeCodes(): Array<String> = choiceTags

    override fun onCorrect(result: ProblemResult): Job = defaultOnCorrect()

    override fun onWrong(result: ProblemResult): Job = defaultOnWrong()

    override fun onAnswer(result: ProblemResult): Job = defaultOnAnswer()

    private val choiceTags = arrayOf("D1", "D2", "D3")

    private val lessonViewModel: ProblemViewModel by activityViewModels()
    private val hintViewModel: AudioViewModel by activityViewModels()
    private var selectedIndex = -1

    private val resultObserver = Observer<ProblemResult?> {
        // Waits for STARTED before handling, so null results are passed through unchanged.
        lifecycleScope.launchWhenStarted {
            handleChoiceResult(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChoiceWordBinding.inflate(inflater, container, false)
        binding.container.apply {
            this.clipToOutline = true
        }

        // If no child is attached under this tag, no type argument is set.
        childFragmentManager.findFragmentByTag("multiple_choice")?.apply {
            this.arguments = bundleOf("type" to "D")
        }
        // Auto-size the text between 12dp and 36dp in 1dp steps
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tagLayout, 12, 36, 1, 1)

        lessonViewModel.resultLiveData.observe(viewLifecycleOwner, resultObserver)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Each resume launches a separate coroutine. The code after the 2000 ms delay runs only
        // while the fragment is at least STARTED, and the lesson type is read only after the wait.
        lifecycleScope.launchWhenStarted {
            delay(2000L)
            // Other lesson types get no automatic hint.
            if (lessonViewModel.lessonType is LessonNormalType) {
                hintViewModel.play(AudioSource.HINT, true)
            }
        }
    }

    private suspend fun handleChoiceResult(result: ProblemResult?) {

    }
}
