/*
 * Runs a video scramble problem screen, with each update from the activity-shared view models
 * handed to a coroutine. It observes the current problem, the pass status, whether the anchor is
 * hidden and the video player state. Each of these coroutines waits until the fragment is started.
 * The pass, fail and video-done callbacks return the jobs built by passFlowJob, failFlowJob and
 * retryFlowJob. On every resume after the first, it asks the problem view model to resume the
 * video unless the anchor is hidden or playback has ended.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.databinding.FragmentVideoScrambleBinding
import com.jalnelia.mangolingo.db.failFlowJob
import com.jalnelia.mangolingo.db.passFlowJob
import com.jalnelia.mangolingo.db.retryFlowJob
import com.jalnelia.mangolingo.player.PlayerState
import com.jalnelia.mangolingo.player.callback.ProblemCallbacks
import com.jalnelia.mangolingo.repositories.ProblemResult
import com.jalnelia.mangolingo.viewmodels.audio.AudioSource
import com.jalnelia.mangolingo.viewmodels.audio.AudioViewModel
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.viewmodels.problem.VideoViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoScrambleFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    private lateinit var binding: FragmentVideoScrambleBinding
    /**
     * These view models are scoped to the activity, so this fragment shares the same instances
     * with the activity and with any other fragment that asks the activity for them.
     */
    private val problemVm: ProblemViewModel by viewModels({ requireActivity() }, { requireActivity().defaultViewModelProviderFactory })
    private val videoVm: VideoViewModel by viewModels({ requireActivity() }, { requireActivity().defaultViewModelProviderFactory })
    private val listeningVm: AudioViewModel by viewModels({ requireActivity() }, { requireActivity().defaultViewModelProviderFactory })
    /**
     * Stays false until the first onResume coroutine runs, so the first resume never calls
     * resumeVideo.
     */
    private var hasStarted = false

    override val keys: Array<String> = arrayOf(
        "F1", "F2", "F3",
        "F4", "F5", "F6",
        "F7", "F8"
    )

    /**
     * Every emitted result starts its own coroutine, and launchWhenStarted holds it until the
     * fragment is at least STARTED. A result that arrives while the fragment is stopped is
     * therefore handled when it starts again.
     */
    private val problemObserver: Observer<ProblemResult> = Observer {
        lifecycleScope.launchWhenStarted {
            VideoScrambleResultCoroutine(this@VideoScrambleFragment, it)
        }
    }

    override fun launchPassFlow(result: ProblemResult): Job = passFlowJob()

    override fun launchFailFlow(result: ProblemResult): Job = failFlowJob()

    override fun updateViewWhenVideoDone(result: ProblemResult): Job = retryFlowJob()

    companion object {
        private const val defaultCode = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoScrambleBinding.inflate(inflater)
        binding.container.clipToOutline = true

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and registered again on the next onCreateView.
        problemVm.problem.observe(viewLifecycleOwner, problemObserver)

        problemVm.passed.observe(viewLifecycleOwner) { status ->
            lifecycleScope.launchWhenStarted {
                VideoScrambleDoneCoroutine(this@VideoScrambleFragment, status)
            }
        }
        // 앵커를 숨기고 거북이 모드 오디오로 전환
        problemVm.anchorHidden.observe(viewLifecycleOwner) { hidden ->
            if (hidden == true) {
                // Only a true value acts here. False or null leaves the anchor as it is, so this
                // observer never shows it again once it is hidden. INVISIBLE keeps the anchor's
                // layout space.
                binding.problemPlayerAnchor.visibility = View.INVISIBLE
                listeningVm.setAudioSource(AudioSource.TURTLE)
            }
        }
        /*영상 재생 상태확인*/
        videoVm.playerState.observe(viewLifecycleOwner) {
            lifecycleScope.launchWhenStarted { VideoScrambleStateCoroutine(this@VideoScrambleFragment, it) }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // hasStarted is set after the check. On the first resume it is false, so nothing happens
        // and the flag becomes true. On a later resume with a visible anchor and a state other
        // than ENDED, the video resumes.
        lifecycleScope.launch {
            /*영상 복귀*/
            if (hasStarted && problemVm.anchorHidden.value != true && videoVm.playerState.value != PlayerState.ENDED) {
                problemVm.resumeVideo()
            }

            hasStarted = true
        }
    }
}
