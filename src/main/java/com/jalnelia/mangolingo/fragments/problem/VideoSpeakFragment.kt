/*
 * Runs a video speaking problem screen. It observes the current problem, the listening state and
 * the player state from activity-shared view models, and hands each update to coroutines that wait
 * until the fragment is started. A speech recognition listener submits recognized phrases for the
 * current problem to the problem view model. On any error it stops listening, and it logs every
 * error except no-match to Crashlytics. A pass or fail disables listening and sets hasStarted, and
 * only after that does a finished video enable listening again. Resumes after the first one resume
 * the video unless playback has ended.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.app.Dialog
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.data.ListeningState
import com.jalnelia.mangolingo.databinding.FragmentVideoSpeakBinding
import com.jalnelia.mangolingo.db.isCurrentProblem
import com.jalnelia.mangolingo.player.PlayerState
import com.jalnelia.mangolingo.player.callback.ProblemCallbacks
import com.jalnelia.mangolingo.repositories.ProblemResult
import com.jalnelia.mangolingo.viewmodels.audio.AudioViewModel
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.viewmodels.problem.SpeechRecognitionListener
import com.jalnelia.mangolingo.viewmodels.problem.VideoViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoSpeakFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    private lateinit var binding: FragmentVideoSpeakBinding
    private val problemVm: ProblemViewModel by viewModels({ requireActivity() }, { requireActivity().defaultViewModelProviderFactory })
    private val videoVm: VideoViewModel by viewModels({ requireActivity() }, { requireActivity().defaultViewModelProviderFactory })
    private val listeningVm: AudioViewModel by viewModels({ requireActivity() }, { requireActivity().defaultViewModelProviderFactory })
    /**
     * Only the pass and fail flows set this. It controls whether updateViewWhenVideoDone enables
     * listening again.
     */
    private var hasStarted = false
    override val keys: Array<String> = arrayOf(

        "E2", "E3", "E4", "E5"
    )

    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Plays the same role as hasStarted in the scramble screen: the first onResume only sets it,
     * so later resumes can restart the video.
     */
    private var isResumed = false
    private var dialog: Dialog? = null

    private val problemObserver: Observer<ProblemResult> = Observer {
        // Results that isCurrentProblem does not accept for this fragment are dropped without
        // starting a coroutine.
        if (isCurrentProblem(this, it)) {
            lifecycleScope.launchWhenStarted { VideoSpeakResultCoroutine(this@VideoSpeakFragment, it) }
        }
    }
    /**
     * Each player state starts two independent coroutines, and both suspend until the fragment is
     * started.
     */
    private val videoStateObserver = Observer<PlayerState> {
        lifecycleScope.launchWhenStarted { VideoSpeakStateCoroutine(this@VideoSpeakFragment, it) }
        lifecycleScope.launchWhenStarted { VideoSpeakEndCoroutine(this@VideoSpeakFragment, it) }
    }

    private val listeningObserver: Observer<ListeningState> = Observer {
        lifecycleScope.launchWhenStarted { ListeningStateCoroutine2(this@VideoSpeakFragment, it) }
    }

    private val speechListener = object : SpeechRecognitionListener {

        override fun onError(errorCode: Int) {
            // Listening is stopped first, whatever the error code is.
            problemVm.stopListening()
            // 인식 결과 불일치 제외하고 모든 오류 로그 기록
            if (errorCode != SpeechRecognizer.ERROR_NO_MATCH) {
                // runCatching keeps a failure in obtaining Crashlytics or recording the exception
                // from escaping into the recognizer callback.
                runCatching {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.setCustomKey("class", VideoSpeakFragment::class.java.name)
                    // The code is put into the message; for example, ERROR_NETWORK (2) is logged
                    // as "stt onError: 2".
                    crashlytics.recordException(Exception("stt onError: $errorCode"))
                }
            }

            // A missing permission is both logged above and handled by SpeechErrorCoroutine.
            if (errorCode == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                lifecycleScope.launchWhenStarted {
                    SpeechErrorCoroutine(this@VideoSpeakFragment)
                }
            }

        }

        override fun onResults(results: Bundle) {
            // A null current problem, a problem that is not current for this fragment, or a null
            // match list each leave onResults without submitting anything.
            problemVm.problem.value?.let {
                if (!isCurrentProblem(this@VideoSpeakFragment, it)) return
                val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                matches?.let { res -> problemVm.submitResults(res) }
            }
        }

    }

    override fun launchPassFlow(result: ProblemResult): Job = lifecycleScope.launchWhenStarted {
        hasStarted = true
        problemVm.setListeningEnabled(false)
    }

    override fun launchFailFlow(result: ProblemResult): Job = lifecycleScope.launchWhenStarted {
        hasStarted = true
        problemVm.setListeningEnabled(false)
    }

    /**
     * Before any pass or fail, the end of the video leaves the listening setting unchanged.
     */
    override fun updateViewWhenVideoDone(result: ProblemResult): Job = lifecycleScope.launchWhenStarted {
        if (hasStarted) {
            problemVm.setListeningEnabled(true)
        }
    }

    companion object {
        private const val defaultCode = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoSpeakBinding.inflate(inflater)
        binding.container.clipToOutline = true
        // Makes the caption text scroll inside its view.
        binding.caption.movementMethod = ScrollingMovementMethod.getInstance()

        problemVm.problem.observe(viewLifecycleOwner, problemObserver)
        problemVm.listeningState.observe(viewLifecycleOwner, listeningObserver)
        videoVm.playerState.observe(viewLifecycleOwner, videoStateObserver)
        return binding.root
    }


    override fun onDestroyView() {
        // Does nothing when no recognizer is held. It runs before super so it happens while the
        // view is being torn down.
        speechRecognizer?.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Unlike the scramble screen, this check ignores whether the anchor is hidden.
            if (isResumed && videoVm.playerState.value != PlayerState.ENDED) {
                problemVm.resumeVideo()
            }
            isResumed = true
        }
    }
}
