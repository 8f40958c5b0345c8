/*
 * Runs a video speaking problem. It links the activity-scoped lesson player state and a problem
 * view model to the quiz view and to speech recognition. Player states other than ENDED mark
 * playback as requested and hide the quiz. Later updates to the current problem show the quiz
 * again. Speech results count as answers only for problem types in choices. problemViewModel is
 * set in onCreateView, so observers and listener callbacks that run before that return early or do
 * nothing.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.injection.BaseVideoSpeakFragment
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentVideoSpeakBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import binding.autoCleared
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.effects.PlayerState
import app.popup.RetryCallback
import videoproblem.VideoProblemView
import app.popup.getProblemViewModel
import app.feedback.popup.ChoiceProvider as ProblemTypeFilter
import app.model.SpeechState
import speech.SpeechRecognitionListener
import app.ui.common.showToast
import app.util.debounce
import app.problem2.ProblemViewModel

class VideoSpeakFragment : BaseVideoSpeakFragment(), ProblemTypeFilter, VideoProblemView {
    private val viewModel: LessonPlayerViewModel by activityViewModels()
    /**
     * lazyOf wraps the already resolved viewModel, so each get returns a fresh, initialized Lazy.
     */
    val lessonPlayerViewModel: Lazy<LessonPlayerViewModel> get() = lazyOf(viewModel)
    var problemViewModel: ProblemViewModel? = null
    var speechRecognizer: SpeechRecognizer? = null
    /**
     * Set only by updateViewWhenVideoPlayRequested and never cleared here, so once the video has
     * been requested every later problem update shows the quiz.
     */
    private var videoPlayRequested = false
    /**
     * Stays false during the first onResume, so restart only happens on later resumes.
     */
    private var wasResumed = false
    var binding: FragmentVideoSpeakBinding by autoCleared()
        private set
    var dialog: Dialog? = null
    var retryCallback: RetryCallback? = null

    /**
     * Problem type codes that accept spoken answers; onResults ignores every other type, and
     * getChoices exposes the same array.
     */
    private val choices: Array<String> = arrayOf("E2", "E3", "E4", "E5")

    override fun getChoices() = choices

    private val currentProblemObserver = Observer<Result<Pair<ProblemInfo, ProblemInfoStatus>>> {
        updateViewWhenVideoDone(it)
    }

    private val speakingStateObserver = Observer<SpeechState> {
        if (it == SpeechState.CANCEL) {
            speechRecognizer?.cancel()
        }
    }

    private val playerStateObserver = Observer<PlayerState> {
        // Player updates are ignored until the problem view model holds a current problem.
        val problem = problemViewModel?.currentProblemLiveData?.value ?: return@Observer
        if (it != PlayerState.ENDED) {
            updateViewWhenVideoPlayRequested(problem)
        }
    }

    //stt listener
    val speechListener = object : SpeechRecognitionListener() {
        override fun onError(error: Int) {
            if (problemViewModel == null) return
            val speakingState = problemViewModel?.speakingStateLiveData?.value
            // A hint follows every error unless the user cancelled speaking.
            if (speakingState != SpeechState.CANCEL) {
                problemViewModel?.showHint()
            }
            when (error) {
                SpeechRecognizer.ERROR_NO_MATCH -> {
                    showToast(getString(R.string.toast_speaking_result_d))
                }

                else -> {
                    // runCatching keeps a failure in Crashlytics reporting from escaping the
                    // recognition callback.
                    runCatching {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.setCustomKey("class", VideoSpeakFragment::class.java.name)
                        crashlytics.recordException(Exception("stt onError: $error"))
                    }
                }
            }
            if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                // The permission dialog waits until the fragment is at least STARTED, so it does
                // not show while the fragment is stopped.
                lifecycleScope.launchWhenStarted {
                    dialog?.show()
                }
            }
        }

        override fun onResults(results: Bundle) {
            if (problemViewModel == null) return
            val speechState = problemViewModel?.speakingStateLiveData?.value
            if (speechState == SpeechState.CANCEL) return

            problemViewModel?.currentProblemLiveData?.value?.let {
                val type = it.getOrNull()?.first?.type
                // A failed Result gives a null type, which is not in choices, so nothing is
                // answered.
                if (!choices.contains(type)) return
                // Recognition without a results list ends without an answer.
                val result = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    ?: return
                problemViewModel?.answerSpeaking(result)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RetryCallback) {
            retryCallback = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoSpeakBinding.inflate(inflater)
        binding.container.clipToOutline = true
        binding.caption.movementMethod = ScrollingMovementMethod.getInstance()

        //set problemViewModel
        problemViewModel = getProblemViewModel {
            // Observers bound to viewLifecycleOwner stop with the view, not with the fragment.
            currentProblemLiveData.observe(
                viewLifecycleOwner,
                currentProblemObserver
            )
            speakingStateLiveData.observe(viewLifecycleOwner, speakingStateObserver)

            binding.skipSpeakProblem.setOnClickListener(debounce(lifecycleScope) {
                problemViewModel?.skipProblem()
            })
            // The skip button shows only for timed problems.
            binding.skipSpeakProblem.visibility = if (isTimed) View.VISIBLE else View.GONE
        }

        viewModel.playerState.observe(
            viewLifecycleOwner,
            playerStateObserver
        )

        return binding.root
    }

    override fun onDestroy() {
        // The recognizer is released when the fragment is destroyed, not when its view is, so it
        // outlives view recreation.
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroy()
    }

    override fun onDetach() {
        retryCallback = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // On a return to the foreground, the problem restarts unless the video has already
            // ended.
            if (wasResumed && viewModel.playerState.value != PlayerState.ENDED) {
                problemViewModel?.restart()
            }
            wasResumed = true
        }
    }

    override fun updateViewWhenVideoDone(it: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job =
        lifecycleScope.launchWhenStarted {
            if (videoPlayRequested) {
                problemViewModel?.showQuiz(true)
            }
        }

    override fun updateViewWhenVideoPlayRequested(it: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job =
        lifecycleScope.launchWhenStarted {
            // The flag is set before the quiz is hidden, so the next current-problem update brings
            // the quiz back.
            videoPlayRequested = true
            problemViewModel?.showQuiz(false)
        }
}
