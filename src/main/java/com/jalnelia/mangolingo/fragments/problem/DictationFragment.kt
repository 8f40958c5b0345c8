/*
 * Shows a dictation problem and reacts to state in the activity-scoped ProblemViewModel and
 * AudioViewModel, which it shares with other screens. Observers registered in onCreateView watch
 * results, the solved flag, the show-answer flag and the correct-answer flag. Each observer hands
 * its work to launchWhenStarted, so handleResult, updateAnswer and updateHint run only once the
 * fragment is started. onResume may ask the view model for an automatic hint, but only when the
 * user comes back to the screen.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import app.base.core.common.PlayerState
import app.base.core.common.problem.ProblemCallbacks
import app.base.core.databinding.FragmentDictationBinding
import app.base.core.ui.problem.ProblemResultHandler
import app.base.core.viewmodel.problem.AudioViewModel
import app.problem2.ProblemViewModel

import com.jalnelia.mangolingo.repositories.ProblemResult

import kotlinx.coroutines.launch

class DictationFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    private lateinit var binding: FragmentDictationBinding
    private val sectionCodes: Array<String> = arrayOf("I1", "I2")
    private val viewModel: ProblemViewModel by activityViewModels()
    private val audioViewModel: AudioViewModel by activityViewModels()

    override fun getSectionCodes(): Array<String> {
        return sectionCodes
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDictationBinding.inflate(inflater)
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again with each new view.
        viewModel.resultData.observe(viewLifecycleOwner, resultObserver)
        // A null solved value is ignored, while a null showAnswer or correctAnswer counts as false
        // through the == true check.
        viewModel.solved.observe(viewLifecycleOwner, { solved ->
            solved?.let { lifecycleScope.launchWhenStarted { updateAnswer(it) } }
        })
        viewModel.showAnswer.observe(viewLifecycleOwner, { lifecycleScope.launchWhenStarted { updateAnswer(it == true) } })
        viewModel.correctAnswer.observe(viewLifecycleOwner, { lifecycleScope.launchWhenStarted { updateHint(it == true) } })
        return binding.root
    }

    /**
     * Stays false during the first onResume, so the first resume only sets it and later resumes
     * may trigger autoHint.
     */
    private var resumed = false
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // On returning to the screen, give a hint again unless the answer is already correct or the audio has ended
            if (resumed && viewModel.correctAnswer.value != true && audioViewModel.state.value != PlayerState.ENDED)
                viewModel.autoHint()
            resumed = true
        }
    }

    /**
     * A property initializer, so it already exists before onCreateView registers it.
     */
    private val resultObserver: Observer<ProblemResult> = Observer {
        lifecycleScope.launchWhenStarted {
            handleResult(it)
        }
    }

    companion object {
        private const val defaultMode = 0
    }
}
