/*
 * Shows the bottom control board of a problem screen and keeps it in step with the activity-scoped
 * problem, audio and review view models. Each LiveData observer is a field, so the same instance
 * is attached in onCreateView to the view lifecycle. Most observers hand their value to a suspend
 * or helper call inside lifecycleScope. Speed and pending state are cached in private fields
 * rather than read back from the view models. The microphone permission launcher is registered in
 * onCreate, and a grant is forwarded to the problem view model.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.audio.PlayerState
import com.jalnelia.mangolingo.audio.ScoreResult
import com.jalnelia.mangolingo.data.ListeningState
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.databinding.FragmentProblemBottomBoardBinding
import com.jalnelia.mangolingo.repositories.ProblemResult
import com.jalnelia.mangolingo.utils.showInformPermissionDialog
import com.jalnelia.mangolingo.utils.showToast
import com.jalnelia.mangolingo.viewmodels.lesson.AudioViewModel
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.ReviewType
import com.jalnelia.mangolingo.viewmodels.lesson.ReviewViewModel
import com.jalnelia.mangolingo.viewmodels.shared.SharedViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.InputStreamReader

class ProblemBottomBoardFragment : Fragment() {
    private val lessonViewModel: ProblemViewModel by activityViewModels()
    private val bottomViewModel by activityViewModels<AudioViewModel>()
    private val reviewViewModel by activityViewModels<ReviewViewModel>()
    private val sharedViewModel by activityViewModels<SharedViewModel>()

    private var pendingState: PendingState? = null
    private var speedMode: SpeedMode? = null
    private var hasAudioInput = false

    private lateinit var binding: FragmentProblemBottomBoardBinding
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private lateinit var lottieAnimation: JsonObject

    /**
     * Ignores a null ProblemResult and a ProblemResult whose inner result is null; otherwise
     * passes both the wrapper and its inner result to showProblemResult.
     */
    private val resultObserver = Observer<ProblemResult?> {
        it?.result?.let { result ->
            lifecycleScope.launch {
                showProblemResult(it, result)
            }
        }
    }

    /**
     * Forwards every score value, null included, so handleScoreResult must accept null.
     */
    private val infoObserver = Observer<ScoreResult?> {
        lifecycleScope.launch {
            handleScoreResult(it)
        }
    }

    private val listeningObserver = Observer<ListeningState?> {
        lifecycleScope.launch {
            handleListening(it)
        }
    }

    /**
     * Acts only when recording becomes exactly true and the current problem result already holds
     * an inner result; false, null or a missing result does nothing.
     */
    private val recordingObserver = Observer<Boolean?> {
        lessonViewModel.result.value?.result?.takeIf { _ ->
            it == true
        }?.let { problemInfo ->
            lifecycleScope.launch {
                showAnswer(problemInfo)
            }
        }
    }

    /**
     * Reads only the first element of the Triple as the index; a null Triple or a null first
     * element is skipped, and the other two elements are never used here.
     */
    private val indexObserver = Observer<Triple<Int?, Int?, Int?>?> { pair ->
        pair?.first?.let { index ->
            lifecycleScope.launch {
                updateIndex(index)
            }
        }
    }

    private val typeObserver = Observer<PlayerState> {
        lifecycleScope.launch {
            updatePlayerState(it)
        }
    }

    /**
     * Maps the value by exact equality: 1.0 selects PlaySlowly, while any other value such as 0.8
     * or 1.25 selects PlayNormalSpeed; a null speed leaves speedMode unchanged.
     */
    private val speedObserver = Observer<Double?> {
        it?.let { speed ->
            if (speed == 1.0) {
                //slow
                handleSpeed(SpeedMode.PlaySlowly)
            } else {
                //normal
                handleSpeed(SpeedMode.PlayNormalSpeed)
            }
        }
    }

    /**
     * Runs the write as a lifecycleScope coroutine, so it is tied to the fragment lifecycle and is
     * dropped if that scope is already cancelled.
     */
    private fun updatePendingState(state: PendingState): Job = lifecycleScope.launch {
        pendingState = state
    }

    private fun handleSpeed(mode: SpeedMode): Job = lifecycleScope.launch {
        speedMode = mode
    }

    /**
     * The permission launcher has to be registered here, before the fragment is started, because
     * registerForActivityResult throws when it is called later in the lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    showToast(getString(R.string.toast_record_audio_permission_accepted))
                    lessonViewModel.onPermissionGranted()
                } else {
                    showInformPermissionDialog()
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProblemBottomBoardBinding.inflate(inflater)

        binding.playButton.setOnClickListener {
            lifecycleScope.launch {
                playAudio()
            }
        }

        binding.speedButton.setOnClickListener {
            lifecycleScope.launch {
                changeSpeed()
            }
        }

        // All observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // not attached twice when the view is recreated.
        lessonViewModel.result.observe(viewLifecycleOwner, resultObserver)
        lessonViewModel.scoreResult.observe(viewLifecycleOwner, infoObserver)
        lessonViewModel.listeningState.observe(viewLifecycleOwner, listeningObserver)
        lessonViewModel.recording.observe(viewLifecycleOwner, recordingObserver)

        bottomViewModel.playerState.observe(viewLifecycleOwner, typeObserver)
        bottomViewModel.speed.observe(viewLifecycleOwner, speedObserver)

        // Parses the raw loading animation into a JsonObject on each view creation; use closes the
        // reader and its stream even if parsing throws.
        lottieAnimation = InputStreamReader(resources.openRawResource(R.raw.lottie_loading)).use { reader ->
            gson.fromJson(
                reader,
                JsonObject::class.java
            )
        }

        // The review index is observed only for ReviewType topics; for every other topic,
        // indexObserver is never attached and updateIndex is not called from here.
        hasAudioInput = (lessonViewModel.lessonTopic is ReviewType)
        if (hasAudioInput) {
            reviewViewModel.index.observe(viewLifecycleOwner, indexObserver)
        }

        return binding.root
    }
}
