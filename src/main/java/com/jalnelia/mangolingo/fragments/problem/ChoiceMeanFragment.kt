/*
 * Shows a meaning-choice problem that reports type code B1 and passes type B to a child
 * multiple-choice fragment. Result and type values from the shared ProblemViewModel arrive through
 * two stored observers. Each observer hands its value to a suspend handler in a coroutine that
 * waits for STARTED.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.main.base.problem.ProblemCallbacks
import app.core.main.databinding.FragmentChoiceMeanBinding
import app.core.main.ui.problem.ProblemResultHandler
import app.core.main.utils.setMaxTextSizeDp
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.db.defaultOnAnswer
import com.jalnelia.mangolingo.db.defaultOnCorrect
import com.jalnelia.mangolingo.db.defaultOnWrong
import com.jalnelia.mangolingo.repositories.ProblemResult
import kotlinx.coroutines.Job

class ChoiceMeanFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    private lateinit var binding: FragmentChoiceMeanBinding

    private val choiceTags = arrayOf("B1")

    override fun getTypeCodes(): Array<String> = choiceTags

    /**
     * Each callback returns the Job from the matching shared default helper, so the caller can
     * join or cancel that reaction.
     */
    override fun onCorrect(result: ProblemResult): Job = defaultOnCorrect()

    override fun onWrong(result: ProblemResult): Job = defaultOnWrong()

    override fun onAnswer(result: ProblemResult): Job = defaultOnAnswer()

    private val viewModel: ProblemViewModel by activityViewModels()

    /**
     * Null pairs are dropped here, while null results still reach handleResult.
     */
    private val typeObserver = Observer<Pair<Int, Int>> {
        it?.let {
            lifecycleScope.launchWhenStarted { updateTypeCode(it) }
        }
    }

    private val resultObserver = Observer<ProblemResult?> {
        lifecycleScope.launchWhenStarted { handleResult(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChoiceMeanBinding.inflate(inflater)

        binding.container.apply {
            // Clips children to the container's outline, so the content follows the shape of its
            // background.
            this.clipToOutline = true
        }
        binding.word.setMaxTextSizeDp(56)

        // Finds the child only if it is already attached under this tag; otherwise no type
        // argument is passed.
        childFragmentManager.findFragmentByTag("multiple_choice")?.apply {
            this.arguments = bundleOf("type" to "B")
        }

        // The stored observer instances are reused for each new view, and viewLifecycleOwner
        // detaches them when that view is destroyed.
        viewModel.resultLiveData.observe(viewLifecycleOwner, resultObserver)
        viewModel.typeLiveData.observe(viewLifecycleOwner, typeObserver)

        return binding.root
    }

    private suspend fun updateTypeCode(pair: Pair<Int, Int>) {

    }

    private suspend fun handleResult(result: ProblemResult?) {

    }
}
