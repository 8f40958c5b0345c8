/*
 * Shows four answer choices for a video problem and keeps their selection in step with the
 * activity-scoped ProblemViewModel and AudioViewModel. Each choice has three toggles: a main
 * button, an order button and a background. A tap goes through AnswerClickListener, which checks
 * one index in all three groups, stores that choice's text and submits it. Each new ProblemResult
 * from problemVm.problem clears every toggle and sets position back to -1. Speech results are
 * submitted together with the last tapped text. Replay requests hide the answers, and a true
 * replay flag changes their background.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.app.Dialog
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.firebase.crashlytics.FirebaseCrashlytics

import mango.app.core.databinding.FragmentVideoChoiceAnswerBinding
import mango.app.core.player.PlayerState
import mango.app.core.player.callback.ProblemCallbacks
import mango.app.core.ui.problem.ProblemResultHandler
import mango.app.core.util.TextViewUtils
import mango.app.core.viewmodel.problem.AudioViewModel
import app.problem2.ProblemViewModel
import mango.app.core.viewmodel.problem.SpeechRecognitionListener

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.ListeningState
import com.jalnelia.mangolingo.db.canHandleResult
import com.jalnelia.mangolingo.db.correctAnswerJob
import com.jalnelia.mangolingo.db.updateFlagView
import com.jalnelia.mangolingo.db.wrongAnswerJob
import com.jalnelia.mangolingo.receivers.SoundEffectReceiver
import com.jalnelia.mangolingo.repositories.ProblemResult

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoChoiceAnswerFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    private lateinit var binding: FragmentVideoChoiceAnswerBinding
    private var popupWindow: PopupWindow? = null
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Stays false until the first onResume coroutine runs, so resumeProblem is skipped on the
     * fragment's first resume and only considered on later ones.
     */
    private var hasResumed = false

    private var dialog: Dialog? = null
    override val permissions: Array<String> = arrayOf("K2")

    private val problemVm by activityViewModels<ProblemViewModel>()
    private val listeningViewModel by activityViewModels<AudioViewModel>()

    /**
     * The work is deferred with launchWhenStarted, so the view is only touched while the fragment
     * is at least STARTED; results that arrive while it is stopped wait until it restarts.
     */
    private val problemObserver = Observer<ProblemResult> { problemResult ->
        lifecycleScope.launchWhenStarted { onProblemResultCoroutine(problemResult) }
    }
    private val listeningObserver = Observer<ListeningState> { state ->
        lifecycleScope.launchWhenStarted { onListeningStateCoroutine(state) }
    }


    /**
     * Index of the selected choice, 0..3, or -1 when nothing is selected; the click listener sets
     * it and onProblemResultCoroutine resets it.
     */
    private var position = -1
    /**
     * Text of the last tapped choice, passed along with speech matches; it stays empty until the
     * first tap, and a reset only clears position, not this text.
     */
    private var userAnswer: String = ""

        inner class AnswerClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                lifecycleScope.launchWhenStarted {
                    // The main button and the order button of a choice map to the same index, so
                    // tapping answer_3_order gives 2. A null view or any other id ends the
                    // coroutine with no change.
                    val resourceIndex = when (v?.id) {
                        R.id.answer_1, R.id.answer_1_order -> 0
                        R.id.answer_2, R.id.answer_2_order -> 1
                        R.id.answer_3, R.id.answer_3_order -> 2
                        R.id.answer_4, R.id.answer_4_order -> 3
                        else -> return@launchWhenStarted
                    }
                    position = resourceIndex
                    val answerArray = arrayOf(
                        binding.answer1, binding.answer2, binding.answer3, binding.answer4
                    )
                    val orderArray = arrayOf(
                        binding.answer1Order, binding.answer2Order, binding.answer3Order, binding.answer4Order
                    )
                    val backgroundArray = arrayOf(
                        binding.answer1Background, binding.answer2Background,
                        binding.answer3Background, binding.answer4Background
                    )
                    // Leaves exactly one toggle checked in each group. For example, position 2
                    // checks the third toggle and unchecks the other three in every array.
                    for (i in 0..3)
                        answerArray[i].isChecked = (i == position)
                    for (i in 0..3)
                        orderArray[i].isChecked = (i == position)
                    for (i in 0..3)
                        backgroundArray[i].isChecked = (i == position)

                    // The text always comes from the main button, even when the order button was
                    // tapped.
                    userAnswer = answerArray[position].text.toString()
                    problemVm.submitAnswer(userAnswer)
                    SoundEffectReceiver.playSound(activity, R.raw.click_03)
                }
            }
        }


    private val answerClickListener = AnswerClickListener()

        private val speechListener: SpeechRecognitionListener = object : SpeechRecognitionListener {

            override fun onResults(results: Bundle) {
                // Speech is ignored when no problem is loaded or when canHandleResult rejects the
                // current one.
                val problemResult = problemVm.problem.value ?: return
                if (!canHandleResult(problemResult)) return
                val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                // A bundle without a recognition list submits nothing.
                if (matches != null) {
                    problemVm.submitSpeech(matches, userAnswer)
                }
            }

            override fun onError(error: Int) {
                // The view model hears about every error. Crashlytics gets all codes except
                // ERROR_NO_MATCH, and runCatching keeps a reporting failure from escaping the
                // callback.
                problemVm.onSpeechError()
                if (error != SpeechRecognizer.ERROR_NO_MATCH) {
                    runCatching {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.setCustomKey("class", VideoChoiceAnswerFragment::class.java.name)
                        crashlytics.recordException(Exception("stt onError: $error"))
                    }
                }
                // Only a missing permission leads to the dialog, and it is shown once the fragment
                // is started.
                if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS)
                    showSttError()
            }
        }

    private suspend fun onProblemResultCoroutine(problemResult: ProblemResult) {
        val buttonArray =
            arrayOf(
                binding.answer1,
                binding.answer2,
                binding.answer3,
                binding.answer4
            )
        val orderButtonArray =
            arrayOf(
                binding.answer1Order,
                binding.answer2Order,
                binding.answer3Order,
                binding.answer4Order
            )
        val buttonSelectorArray =
            arrayOf(
                binding.answer1Background,
                binding.answer2Background,
                binding.answer3Background,
                binding.answer4Background
            )
        // Clears all twelve toggles so the next problem starts with nothing selected.
        for (i in 0..3)
            buttonArray[i].isChecked = false
        for (i in 0..3)
            orderButtonArray[i].isChecked = false
        for (i in 0..3)
            buttonSelectorArray[i].isChecked = false
        position = -1
    }

    /**
     * Only ReplayRequested changes the view; every other state is ignored.
     */
    private suspend fun onListeningStateCoroutine(state: ListeningState) {
        when (state) {
            ListeningState.ReplayRequested   -> {
                binding.answers.visibility = View.GONE
            }
            else -> {}
        }
    }

    private fun showSttError(): Job = lifecycleScope.launchWhenStarted {
        dialog?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoChoiceAnswerBinding.inflate(inflater)

        // All eight buttons share one listener, and the view id picks the index.
        binding.answer1.setOnClickListener(answerClickListener)
        binding.answer1Order.setOnClickListener(answerClickListener)
        binding.answer2.setOnClickListener(answerClickListener)
        binding.answer2Order.setOnClickListener(answerClickListener)
        binding.answer3.setOnClickListener(answerClickListener)
        binding.answer3Order.setOnClickListener(answerClickListener)
        binding.answer4.setOnClickListener(answerClickListener)
        binding.answer4Order.setOnClickListener(answerClickListener)

        val buttonArray =
            arrayOf(
                binding.answer1,
                binding.answer2,
                binding.answer3,
                binding.answer4
            )
        // Answer texts shrink uniformly from 16 dp down to 12 dp in 1 dp steps, so longer choices
        // still fit the button.
        for (i in 0..3) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                buttonArray[i],
                12,
                16,
                1,
                TypedValue.COMPLEX_UNIT_DIP
            )
        }
        // These observers are tied to viewLifecycleOwner, so they detach when the view is
        // destroyed and are registered again on the next onCreateView.
        problemVm.problem.observe(viewLifecycleOwner, problemObserver)
        problemVm.flagUpdated.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(replayFlag: Boolean?) {
                // Null values are dropped; any non-null value, true or false, refreshes the flag
                // view.
                replayFlag ?: return
                updateFlagView()
            }
        })
        problemVm.replayFlag.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(replayFlag: Boolean?) {
                replayFlag ?: return
                lifecycleScope.launchWhenStarted { onReplayFlagCoroutine(replayFlag) }
            }
        })

        binding.container.clipToOutline = true

        TextViewUtils.setLineSpacing(binding.content, 36)

        return binding.root
    }

    override fun onDestroyView() {
        // Releases the recognizer before the views go away.
        speechRecognizer?.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the popup so it does not stay open while the fragment is paused.
        popupWindow?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // A later resume calls resumeProblem unless the player has ENDED, for example when
            // returning to the app in the middle of a video. The first resume only sets the flag.
            if (hasResumed && listeningViewModel.playerState.value != PlayerState.ENDED) {
                problemVm.resumeProblem()
            }
            hasResumed = true
        }
    }

    /**
     * Has the same effect as the ReplayRequested branch of onListeningStateCoroutine: the answers
     * are hidden once the fragment is started.
     */
    override fun updateViewWhenVideoReplayRequested(problemResult: ProblemResult): Job =
        lifecycleScope.launchWhenStarted {
            binding.answers.visibility = View.GONE
        }

    /**
     * Both answer outcomes are handled by the db package helpers, which return their Job.
     */
    override fun correctAnswer(problemResult: ProblemResult): Job = correctAnswerJob()

    override fun wrongAnswer(problemResult: ProblemResult): Job = wrongAnswerJob()

    private suspend fun onReplayFlagCoroutine(isFlaggedForReplay: Boolean?) {
        // A null or false flag leaves the background as it is; nothing here restores an earlier
        // background.
        if (isFlaggedForReplay != true)
            return

        binding.answers.background =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_bookmarked_color)
    }
}
