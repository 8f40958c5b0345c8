/*
 * Runs the control overlay for a lesson's video problem. It inflates the controls, sends play,
 * pause and close clicks to a ProblemViewModel, and updates the controls from LiveData on that
 * view model and on the activity-scoped LessonPlayerViewModel. The isVideoPlayRequested flag links
 * the play click to the loading observer: a play pressed before the video is prepared runs once
 * loadingData reports isPrepared. The VideoProblemView callbacks use launchWhenStarted, so their
 * binding updates wait until the fragment is started.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.gson
import app.binding.PlayerControllerBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import binding.autoCleared
import app.injection.HiltPlayerControllerFragment
import videoproblem.VideoProblemView
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel
import java.io.InputStreamReader
import kotlinx.coroutines.Job
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState

class PlayerControllerFragment : HiltPlayerControllerFragment(), VideoProblemView {

    var binding: PlayerControllerBinding by autoCleared()
    val lessonPlayerViewModel: LessonPlayerViewModel by activityViewModels()

    /**
     * Assigned in onCreateView from getProblemViewModel. Every use goes through a safe call, so a
     * null value turns clicks into no-ops.
     */
    @JvmField var problemViewModel: ProblemViewModel? = null
    private val replayObserver =
        Observer<Result<Pair<ProblemInfo, ProblemInfoStatus>>> {
            updateViewWhenVideoReplayRequested(it)
        }
    /**
     * Shows the opposite control to the current state: while playing, PAUSE is passed to
     * setListener, and while paused, PLAY. STOP leaves the controls as they are.
     */
    private val viewStateObserver = Observer<ViewState> {
        when (it) {
            ViewState.STATE_PLAY -> {
                binding.setListener(PlayerState.PAUSE)
            }

            ViewState.STATE_PAUSE -> {
                binding.setListener(PlayerState.PLAY)
            }

            ViewState.STATE_STOP -> {}
        }
    }
    /**
     * EMPTY hides the controller, play area and close button and plays the loading animation.
     * EXCEPTION shows the play area but keeps it unclickable. ERROR shows the controls and offers
     * REPLAY. Other states change nothing.
     */
    private val playerStateObserver = Observer<LessonState> {
        when (it) {
            LessonState.PLAYER_TYPE_EMPTY -> {
                binding.playController.visibility = View.INVISIBLE
                binding.playButtonLayout.visibility = View.INVISIBLE
                binding.animation.setAnimation(lottieLoadingData)
                binding.animation.playAnimation()
                binding.closeButton.visibility = View.INVISIBLE
                binding.playButtonLayout.isClickable = false
            }

            LessonState.PLAYER_TYPE_EXCEPTION -> {
                binding.playButtonLayout.visibility = View.VISIBLE
                binding.animation.setAnimation(lottieLoadingData)
                binding.animation.playAnimation()
                binding.closeButton.visibility = View.INVISIBLE
                binding.playButtonLayout.isClickable = false
            }

            LessonState.PLAYER_TYPE_ERROR -> {
                binding.playController.visibility = View.VISIBLE
                binding.playButtonLayout.visibility = View.VISIBLE
                binding.setListener(PlayerState.REPLAY)
            }

            else -> {}
        }
    }

    /**
     * Set by the play click and by updateViewWhenVideoPlayRequested. Cleared by the pause click,
     * or when the loading observer starts the deferred playback.
     */
    @JvmField var isVideoPlayRequested = false

    lateinit var lottieLoadingData: JsonObject

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerControllerBinding.inflate(inflater)
        // The click listeners keep the binding created here
        binding.apply {
            setListener(PlayerState.PLAY)

            pauseButton.setOnClickListener {
                isVideoPlayRequested = false
                problemViewModel?.pauseActivity()
                setListener(PlayerState.PLAY)
            }
            playButton.setOnClickListener {
                // The controller is disabled as soon as play is pressed, which blocks further
                // input while the request is pending.
                playController.isEnabled = false
                isVideoPlayRequested = true
                problemViewModel?.playVideo()
            }
            closeButton.setOnClickListener {
                problemViewModel?.pauseVideo()
            }
        }

        // Parsed before playerTypeState is observed, because the EMPTY and EXCEPTION branches read
        // this lateinit field. The use block closes the reader and the raw stream.
        lottieLoadingData = InputStreamReader(resources.openRawResource(R.raw.lottie_loading)).use {
            gson.fromJson(
                it,
                JsonObject::class.java
            )
        }

        //ProblemViewModel 초기화
        problemViewModel = getProblemViewModel(false) {
            // Each playerData emission asks the view model to run the problem.
            playerData.observe(viewLifecycleOwner, Observer {
                problemViewModel?.playProblem()
            })
            loadingData.observe(viewLifecycleOwner, Observer {
                // Example: the user taps play while loading, so the flag becomes true. When
                // isPrepared arrives, playVideo runs once and the flag is cleared, so a later
                // prepared emission shows PLAY instead of starting playback again.
                if (it.isPrepared) {
                    if (binding.playController.isInvisible) binding.playController.visibility =
                        View.VISIBLE
                    if (binding.closeButton.isInvisible) binding.closeButton.visibility =
                        View.VISIBLE

                    if (isVideoPlayRequested) {
                        problemViewModel?.playVideo()
                        isVideoPlayRequested = false
                    } else {
                        binding.setListener(PlayerState.PLAY)
                    }
                } else {
                    // While the video is not prepared, the controls show the Lottie loading state.
                    binding.setListener(PlayerState.PLAY_LOTTIE)
                }
            })
            replayData.observe(viewLifecycleOwner, replayObserver)
            viewStateData.observe(viewLifecycleOwner, viewStateObserver)
        }

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and never touches a cleared binding.
        lessonPlayerViewModel.playerTypeState.observe(viewLifecycleOwner, playerStateObserver)

        return binding.root
    }

    /**
     * A finished video switches the controls to REPLAY. The result argument is ignored.
     */
    override fun updateViewWhenVideoDone(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>) =
        lifecycleScope.launchWhenStarted {
            binding.setListener(PlayerState.REPLAY)
        }

    /**
     * Also sets the flag, so a later prepared emission still starts playback.
     */
    override fun updateViewWhenVideoPlayRequested(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>) =
        lifecycleScope.launchWhenStarted {
            isVideoPlayRequested = true
            binding.setListener(PlayerState.PAUSE)
        }

    /**
     * Returns the launched Job. Like the other callbacks, it ignores the result and only switches
     * the controls to PAUSE.
     */
    fun updateViewWhenVideoReplayRequested(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job =
        lifecycleScope.launchWhenStarted {
            binding.setListener(PlayerState.PAUSE)
        }
}
