/*
 * Shows a scramble-type problem screen for the "G3" tag, backed by a ProblemViewModel and an
 * AudioViewModel shared with the host activity. Each showFlag update is held until the fragment is
 * resumed and then passed to showFlagContinuation, and every resume starts the G3 audio source.
 * Skip, correct and wrong outcomes each return the Job built by the matching shared builder.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.main.core.common.callback.ProblemCallbacks
import app.main.core.databinding.FragmentWordScrambleBinding
import app.main.core.ui.problem.ProblemResultHandler
import app.main.core.viewmodel.audio.AudioSource
import app.main.core.viewmodel.audio.AudioViewModel
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.db.correctJob
import com.jalnelia.mangolingo.db.skipJob
import com.jalnelia.mangolingo.db.wrongJob
import com.jalnelia.mangolingo.repositories.ProblemResult
import kotlinx.coroutines.Job

class WordScrambleFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    override val tags: Array<String> = arrayOf("G3")

    private lateinit var binding: FragmentWordScrambleBinding

    /**
     * Both view models are scoped to the activity, so their state outlives this fragment and is
     * shared with the other problem screens.
     */
    private val problemViewModel: ProblemViewModel by activityViewModels()
    private val settingsViewModel: AudioViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentWordScrambleBinding.inflate(inflater)
        binding.container.clipToOutline = true
        // The observer is bound to the view lifecycle, so it stops with the view;
        // launchWhenResumed suspends each continuation until the fragment is resumed.
        problemViewModel.showFlag.observe(viewLifecycleOwner) { lifecycleScope.launchWhenResumed { showFlagContinuation(it) } }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so returning to the screen replays the G3
        // audio.
        lifecycleScope.launchWhenResumed {
            settingsViewModel.play(AudioSource.G3, true)
        }
    }

    override fun buildSkipJob(result: ProblemResult): Job = skipJob()

    override fun buildCorrectJob(result: ProblemResult): Job = correctJob()

    override fun buildWrongJob(result: ProblemResult): Job = wrongJob()
}
