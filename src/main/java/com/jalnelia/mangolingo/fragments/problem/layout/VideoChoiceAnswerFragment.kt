/*
 * Shows four answer choices for a video lesson problem and sends the chosen one, and later any
 * recognized speech, to the problem view model. On view creation it gets that view model and
 * observes three of its streams: a new current problem hides the answers, a wrong-answer card
 * closes any open popup, and completion hides the answers. A tap stores the selected index and
 * answer text, and the speech listener later sends that text along with the recognized sentences.
 * Every resume after the first restarts the problem unless the player has ended, and the speech
 * recognizer is released on destroy.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.app.Dialog
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentVideoChoiceAnswerBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.feedback.popup.ChoiceProvider
import app.ui.common.showToast
import binding.autoCleared
import app.ui.effects.PlayerState
import app.ui.effects.playSound
import jobs.EmptyDisposable
import app.injection.HiltChoiceFragmentBase
import app.injection.VideoChoiceDialogShower
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel
import app.model.SpeechState
import speech.SpeechRecognitionListener
import textsize.setTextSize

class VideoChoiceAnswerFragment : HiltChoiceFragmentBase(), ChoiceProvider, ProblemRepository {
    var dialog: Dialog? = null
    /**
     * Returns the companion's one-element type array, which onResults also uses to accept or drop
     * speech results.
     */
    override fun getChoices(): Array<String> = problemTypes

    /**
     * Both repository callbacks ignore their result and return an empty disposable, so the replay
     * observer's call to fetchProblems adds nothing beyond hiding the answers.
     */
    override fun fetchProblems(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>) =
        EmptyDisposable.empty()

    override fun fetchProblemStatuses(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>) =
        EmptyDisposable.empty()

    @JvmField var problemViewModel: ProblemViewModel? = null
    val lessonPlayerViewModel: LessonPlayerViewModel by activityViewModels()
    var speechRecognizer: SpeechRecognizer? = null
    /**
     * Separates the first onResume from later ones, so the first resume never restarts the
     * problem.
     */
    private var hasResumed = false

    var binding: FragmentVideoChoiceAnswerBinding by autoCleared()
    var popupWindow: PopupWindow? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the fragment framework attaches the returned
        // root.
        binding = FragmentVideoChoiceAnswerBinding.inflate(inflater, null, false)

        // Each answer and its order marker share one listener, which maps the tapped view id to an
        // index.
        binding.answer1.setOnClickListener(answerClickListener)
        binding.answer1Order.setOnClickListener(answerClickListener)
        binding.answer2.setOnClickListener(answerClickListener)
        binding.answer2Order.setOnClickListener(answerClickListener)
        binding.answer3.setOnClickListener(answerClickListener)
        binding.answer3Order.setOnClickListener(answerClickListener)
        binding.answer4.setOnClickListener(answerClickListener)
        binding.answer4Order.setOnClickListener(answerClickListener)
        listOf(binding.answer1, binding.answer2, binding.answer3, binding.answer4).forEach {
            it.setTextSize(16)
        }
        // Property initializers run at construction, so replayObserver and answerClickListener are
        // already set here even though they are declared below.
        this.problemViewModel = getProblemViewModel {
            currentProblemLiveData.observe(viewLifecycleOwner, replayObserver)
            wrongAnswerCardLiveData.observe(viewLifecycleOwner) { popupWindow?.dismiss() }
            completedLiveData.observe(viewLifecycleOwner) { binding.answers.isGone = true }
        }

        binding.container.clipToOutline = true
        binding.content.setTextSize(36)
        return binding.root
    }

    override fun onDestroy() {
        // Nulled after destroy so no later callback can use a released recognizer.
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Closes the popup on pause so it does not stay on screen while the fragment is not in
        // front.
        popupWindow?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // On the first resume hasResumed is false, so the code only sets the flag; on the
            // second resume the problem restarts if the player state is anything but ENDED.
            if (hasResumed) {
                // Playback is not restarted once the video has ended
                if (lessonPlayerViewModel.playerState.value != PlayerState.ENDED) problemViewModel?.restart()
            }
            hasResumed = true
        }
    }

    fun updateViewWhenVideoReplayRequested(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        // The answers are hidden only once the lifecycle is at least started; the returned Job
        // lets a caller cancel that pending work.
        return lifecycleScope.launchWhenStarted {
            binding.answers.isGone = true
        }
    }

    /**
     * Stays -1 until the first recognized tap, then holds 0 to 3.
     */
    var selectedIndex = -1

    /** Starts the recognizer once the speaking state turns to listening (the chosen answer is spoken). */
    val actionObserver = Observer<SpeechState> { app.injection.SpeechListeningStateObserver(it, this).invokeSuspend() }
    /**
     * Holds the text of the last tapped answer and is passed as the expected answer in onResults;
     * it stays empty until a tap.
     */
    private var userAnswer = ""
    private val answerClickListener = View.OnClickListener { v ->
        lifecycleScope.launchWhenStarted {
            // An id outside the eight answer views returns before assignment, so the selection
            // stays as it was. Tapping answer_3_order gives 2, which checks only the third text,
            // marker and background.
            selectedIndex = when (v?.id) {
                R.id.answer_1, R.id.answer_1_order -> 0
                R.id.answer_2, R.id.answer_2_order -> 1
                R.id.answer_3, R.id.answer_3_order -> 2
                R.id.answer_4, R.id.answer_4_order -> 3
                else -> return@launchWhenStarted
            }

            listOf(
                binding.answer1, binding.answer2, binding.answer3, binding.answer4
            ).forEachIndexed { index, checkedTextView -> checkedTextView.isChecked = index == selectedIndex }

            listOf(
                binding.answer1Order, binding.answer2Order, binding.answer3Order, binding.answer4Order
            ).forEachIndexed { index, checkedTextView -> checkedTextView.isChecked = index == selectedIndex }

            listOf(
                binding.answer1Background, binding.answer2Background, binding.answer3Background, binding.answer4Background
            ).forEachIndexed { index, backgroundView -> backgroundView.isChecked = index == selectedIndex }

            // The answer text always comes from the answer view, even when its order marker was
            // tapped.
            userAnswer = listOf(
                binding.answer1, binding.answer2, binding.answer3, binding.answer4
            )[selectedIndex].text.toString()
            problemViewModel?.answerChoiceOption(userAnswer)
            activity?.playSound(R.raw.click_03)
        }
    }

    private val replayObserver = Observer<Result<Pair<ProblemInfo, ProblemInfoStatus>>> {
        updateViewWhenVideoReplayRequested(it)
        fetchProblems(it)
    }

    val speechListener = object : SpeechRecognitionListener() {
        override fun onError(error: Int) {
            val problemViewModel = problemViewModel ?: return
            // The hint is shown for every error unless speaking was cancelled.
            if (problemViewModel.speakingStateLiveData?.value != SpeechState.CANCEL) {
                this@VideoChoiceAnswerFragment.problemViewModel?.run { showHint() }
            }

            // ERROR_NO_MATCH only shows a toast. Every other code, including missing permissions,
            // is reported to Crashlytics with the class name as a custom key.
            when (error) {
                SpeechRecognizer.ERROR_NO_MATCH -> {
                    showToast(getString(R.string.toast_speaking_result_d))
                }

                else -> {
                    try {
                        FirebaseCrashlytics.getInstance().run {
                            setCustomKey("class", VideoChoiceAnswerFragment::class.java.name)
                            recordException(Exception("stt onError: $error"))
                        }
                    } catch (_: Throwable) {
                        // Failures of crash reporting are ignored
                    }
                }
            }

            // Missing permissions also open a dialog, deferred until the fragment is started.
            if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                lifecycleScope.launchWhenStarted { VideoChoiceDialogShower(this@VideoChoiceAnswerFragment) }
            }
        }

        override fun onResults(results: Bundle) {
            val problemViewModel = problemViewModel ?: return
            // Results are dropped if speaking was cancelled, there is no current problem, the
            // bundle has no recognition list, or the problem type is not in problemTypes. Only
            // then are all candidate sentences sent with the tapped answer.
            if (problemViewModel.speakingStateLiveData?.value == SpeechState.CANCEL) return
            problemViewModel.currentProblemLiveData.value?.getOrNull() ?: return

            val sentences = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) ?: return
            if (problemTypes.contains(
                problemViewModel.currentProblemLiveData.value?.getOrNull()?.first?.type
            ).not()
            ) return

            this@VideoChoiceAnswerFragment.problemViewModel?.answerSpeakingType(sentences, userAnswer)
        }
    }

    companion object {
        /**
         * The one problem type this fragment accepts for choices and for speech results.
         */
        private val problemTypes = arrayOf("K2")
    }
}
