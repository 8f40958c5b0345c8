/*
 * Runs a speaking exercise shown next to a video, turning events from the problem view model, the
 * activity-scoped player state and the speech state into one of three mic states that
 * updateViewForState draws. A mic tap requests RECORD_AUDIO, and a grant switches to LISTENING and
 * calls startSpeak. The recognition listener passes recognized phrases to answerSpeaking, or on
 * error shows a hint and returns the mic to READY. A play request hides the quiz and dims the mic.
 * When the player then reports ENDED, the quiz is shown again and the mic becomes READY.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.ColorFilter
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.databinding.FragmentVideoSpeakWithMicBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import app.util.colorStateList
import app.util.debounce
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.effects.PlayerState
import app.injection.BaseVideoSpeakWithMicFragment
import problemtype.ProblemTypeProvider
import app.problem2.ProblemViewModel
import speech.SpeechRecognitionListener
import app.model.SpeechState
import app.ui.common.showToast
import app.popup.RetryCallback
import videoproblem.VideoProblemView
import app.popup.getProblemViewModel
import java.io.InputStreamReader

/** 말하기 문제 **/
class VideoSpeakWithMicFragment : BaseVideoSpeakWithMicFragment(), ProblemTypeProvider, VideoProblemView {
    var binding: FragmentVideoSpeakWithMicBinding by autoCleared()
    val lessonPlayerViewModel by activityViewModels<LessonPlayerViewModel>()
    /**
     * Null until onCreateView assigns it, so every use goes through a safe call and events that
     * arrive earlier are dropped.
     */
    @JvmField var problemViewModel: ProblemViewModel? = null
    /**
     * Set only when the host context implements RetryCallback, and cleared again in onDetach.
     */
    var hostCallback: RetryCallback? = null
    /**
     * Destroyed and nulled in onDestroy; cancel and stopListening do nothing while it is null.
     */
    var speechRecognizer: SpeechRecognizer? = null
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment is started.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Stays false through the first onResume, so only later resumes can restart the problem.
     */
    private var resumed = false
    var dialog: Dialog? = null
    /**
     * Set only by updateViewWhenVideoPlayRequested and never reset here; until then an ENDED
     * player state does not bring the quiz back.
     */
    private var playRequested = false
    /**
     * Records the last state passed to updateViewForState, even when drawing is skipped because no
     * tone color has arrived yet.
     */
    var speakingState = MicState.WAITING
    val requestPermissionLauncher get() = permissionLauncher

    /** The continuations pass the state as its 1-based when-mapping index (1 READY, 2 WAITING, 3 LISTENING). */
    fun updateViewForState(state: Int) = updateViewForState(MicState.values()[state - 1])
    /**
     * Uses the same index mapping, so 3 gives LISTENING; 0 gives index -1, and values above 3 also
     * throw ArrayIndexOutOfBoundsException.
     */
    fun showTtsState(state: Int) = updateViewForState(state)

    /** The player-state body: the mic waits while the video plays and comes back when it stops. */
    fun onPlayStarted() = updateViewForState(MicState.WAITING)
    fun onPlayStopped() = updateViewForState(MicState.READY)
    /**
     * onResults grades speech only when the current problem's type exactly matches one of these
     * codes.
     */
    override val allowedTypes: Array<String> = arrayOf("E2", "E3", "E4", "E5")

    /**
     * Any emission, success or failure, dims the mic to WAITING; the payload is ignored.
     */
    private val problemObserver = Observer<Result<Pair<ProblemInfo, ProblemInfoStatus?>>> {
        updateViewForState(MicState.WAITING)
    }
    private val playerStateObserver = Observer<PlayerState> { state ->
        val problem = problemViewModel?.currentProblemLiveData?.value ?: return@Observer
        // Only ENDED acts; other player states are left to onPlayStarted and onPlayStopped.
        if (state == PlayerState.ENDED) updateViewWhenVideoDone(problem)
    }
    /**
     * Any new speaking result, whatever its value, returns the mic to READY.
     */
    private val speakingStateObserver = Observer<Any?> {
        updateViewForState(MicState.READY)
    }
    private val cancelStateObserver = Observer<SpeechState> { state ->
        if (state == SpeechState.CANCEL) {
            // Aborts the recognizer so no further result is delivered for the cancelled attempt.
            speechRecognizer?.cancel()
            updateViewForState(MicState.READY)
        }
    }

    val recognitionListener = object : SpeechRecognitionListener() {
        override fun onResults(results: Bundle) {
            val vm = problemViewModel ?: return
            // A result that arrives after the user cancelled is not graded.
            if (vm.speakingStateLiveData.value == SpeechState.CANCEL) return

            // Wrong type
            if (problemViewModel?.currentProblemLiveData?.value?.getOrNull()?.first?.type?.let {
                    allowedTypes.contains(it)
                } != true
            ) return

            // Every candidate phrase is passed on, not only the top match.
            val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) ?: return
            problemViewModel?.answerSpeaking(matches)
        }

        override fun onError(error: Int) {
            val vm = problemViewModel ?: return
            // The hint appears for every error code unless the attempt was cancelled.
            if (vm.speakingStateLiveData.value != SpeechState.CANCEL) vm.showHint()

            // Only ERROR_NO_MATCH shows a toast; every other code, permission errors included,
            // goes to Crashlytics, and runCatching keeps a reporting failure from breaking the
            // callback.
            when (error) {
                SpeechRecognizer.ERROR_NO_MATCH -> // Speech was not recognized
                    showToast(getString(R.string.toast_speaking_result_d))
                else -> {
                    runCatching {
                        FirebaseCrashlytics.getInstance().apply {
                            setCustomKey("class", VideoSpeakWithMicFragment::class.java.name)
                            recordException(Exception("stt onError: $error"))
                        }
                    }
                }
            }
            // The permission is asked for again once the fragment is resumed, and a grant then
            // flows through the onCreate callback into LISTENING.
            if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) lifecycleScope.launchWhenResumed {
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
            updateViewForState(MicState.READY)
        }
    }

    override fun updateViewWhenVideoDone(problem: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job =
        lifecycleScope.launchWhenResumed {
            if (playRequested) {
                problemViewModel?.showQuiz(true)
                updateViewForState(MicState.READY)
            }
        }

    override fun updateViewWhenVideoPlayRequested(problem: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return lifecycleScope.launchWhenResumed {
            // The flag is set before the quiz is hidden, so an ENDED state arriving later is
            // treated as the end of this play.
            playRequested = true
            problemViewModel?.showQuiz(false)
            updateViewForState(MicState.WAITING)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RetryCallback) hostCallback = context
    }

    override fun onDetach() {
        hostCallback = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A denial leaves the mic state unchanged.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                updateViewForState(MicState.LISTENING)
                problemViewModel?.startSpeak()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoSpeakWithMicBinding.inflate(inflater)

        // Clips children to the container's outline, such as a rounded background.
        binding.container.clipToOutline = true
        binding.caption.movementMethod = ScrollingMovementMethod.getInstance()
        // If the permission is already granted, the launcher reports true at once, so every tap
        // takes the same path to LISTENING.
        binding.buttonMic.setOnClickListener { permissionLauncher.launch(Manifest.permission.RECORD_AUDIO) }
        // stopListening ends audio capture and lets the recognizer deliver its results to the
        // listener.
        binding.onListening.setOnClickListener { speechRecognizer?.stopListening() }

        problemViewModel = getProblemViewModel {
            // Both observers are bound to viewLifecycleOwner and are removed when the view is
            // destroyed.
            currentProblemLiveData.observe(viewLifecycleOwner, problemObserver)
            // The started problem's caption, sentence and translation (ViewModelCaseObserver case 6).
            currentProblemLiveData.observe(viewLifecycleOwner, app.injection.ViewModelCaseObserver(this@VideoSpeakWithMicFragment, 6))
            speakingResultLiveData.observe(viewLifecycleOwner, speakingStateObserver)
            speakingStateLiveData.observe(viewLifecycleOwner, cancelStateObserver)
            // LISTENING starts the recognizer (videoSpeakListeningStateObserver).
            speakingStateLiveData.observe(viewLifecycleOwner, app.injection.ProfileObserver(this@VideoSpeakWithMicFragment, 1))

            binding.skipSpeakProblem.setOnClickListener(lifecycleScope.debounce { _: View ->
                problemViewModel?.skipProblem()
            })

            // isTimed decides skip visibility here, and updateViewForState applies the same rule
            // in READY and WAITING.
            binding.skipSpeakProblem.visibility = when (isTimed) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            updateViewForState(MicState.WAITING)
        }
        // The player state comes from the activity-scoped view model, so an ENDED state from the
        // lesson player reaches this fragment.
        lessonPlayerViewModel.playerState.observe(viewLifecycleOwner, playerStateObserver)
        val lottieJson = InputStreamReader(resources.openRawResource(R.raw.lottie_loading)).use { gson.fromJson(it, JsonObject::class.java) }
        return binding.root
    }

    override fun onDestroy() {
        // The recognizer is released in onDestroy rather than onDestroyView, so it outlives any
        // re-created view.
        speechRecognizer?.destroy()
        speechRecognizer = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Returning mid-video restarts the problem; returning after ENDED keeps the current
            // state.
            if (resumed && lessonPlayerViewModel.playerState.value != PlayerState.ENDED) {
                problemViewModel?.restart()
            }
            resumed = true
        }
    }

    //라이브데이터 업데이트 -> UI 갱신
    fun updateViewForState(status: MicState) {
        speakingState = status
        // Nothing is drawn until a tone color pair exists; only its first element is used.
        val toneColor = problemViewModel?.toneColorLiveData?.value?.first ?: return
        when (status) {
            MicState.READY, MicState.WAITING -> {
                with(binding) {
                    skipSpeakProblem.isVisible = problemViewModel?.isTimed == true
                    buttonMic.isVisible = true
                    onListening.isVisible = false
                    iconMic.imageTintList = colorStateList(toneColor)
                    speakText.setTextColor(toneColor)
                    // READY and WAITING differ only in alpha, 1 versus 0.1; the dimmed mic stays
                    // visible and clickable.
                    buttonMic.alpha = if (status == MicState.WAITING) 0.1f else 1f
                }
            }
            MicState.LISTENING -> {
                with(binding) {
                    skipSpeakProblem.isVisible = false
                    buttonMic.isVisible = false
                    onListening.isVisible = true
                    // Retake lessons use a fixed retake color instead of the tone color.
                    val target =
                        if (problemViewModel?.isRetakeLesson == true) resources.getColor(R.color.color_tone_a_retake, null)
                        else toneColor
                    val colorFilter = SimpleColorFilter(target)
                    // "**" matches every layer, so the whole animation is recolored; a callback is
                    // added each time LISTENING is entered.
                    val keyPath = KeyPath("**")
                    listeningAnimation.addValueCallback(
                        keyPath,
                        LottieProperty.COLOR_FILTER,
                        LottieValueCallback<ColorFilter>(colorFilter)
                    )
                }
            }
        }
    }

    // Mic button state: WAITING keeps the mic dimmed until the video is done, LISTENING shows the animation
    enum class MicState {
        /**
         * Declaration order drives the Int overload: READY is 1, WAITING 2 and LISTENING 3.
         */
        READY,
        WAITING,
        LISTENING
    }
}
