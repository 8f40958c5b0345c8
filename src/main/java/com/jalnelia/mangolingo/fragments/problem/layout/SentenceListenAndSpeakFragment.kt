/*
 * Runs a speaking exercise screen. onCreateView loads a loading animation from a raw resource,
 * inflates the binding and subscribes to the shared ProblemViewModel, whose LiveData streams push
 * the current problem, speaking state, answer verdict and hint into the views. The play button
 * asks the view model to start speaking. Recognizer callbacks arrive in speechListener, which
 * passes recognised phrases to answerSpeaking or reports the error. The dialog, listener and
 * animation are also reachable under the alias names below, and the dialog is dismissed from two
 * observers.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import app.common.isNeedToRequest
import android.app.Dialog
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import app.injection.SentenceListenAndSpeakFragmentBase
import app.feedback.popup.ChoiceProvider
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import app.injection.sentenceShowDialog
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.databinding.FragmentSentenceListenAndSpeakBinding
import app.popup.ProblemRepository
import app.observers.LiveDataObserver
import app.popup.getProblemViewModel
import speech.SpeechRecognitionListener
import app.model.SpeechState
import app.ui.common.showToast
import app.problem2.ProblemViewModel
import java.io.InputStreamReader
import androidx.lifecycle.lifecycleScope
import app.util.TextSizeUtils

class SentenceListenAndSpeakFragment : SentenceListenAndSpeakFragmentBase(), ChoiceProvider,
    ProblemRepository {

    /**
     * These are the problem type codes this screen answers. onResults drops a result whose current
     * problem type is not listed, and a null type counts as not listed.
     */
    private val choices: Array<String> = arrayOf("J2")
    override fun getChoices() = choices

    /* view cache */
    var binding: FragmentSentenceListenAndSpeakBinding by AutoClearedValueFactory.autoCleared(this)

    /* view model */
    @JvmField var problemViewModel: ProblemViewModel? = null
    val viewModel get() = problemViewModel

    /* raw file */
    private lateinit var lottieJson: JsonObject

    /* speech to text */
    var speechRecognizer: SpeechRecognizer? = null
    var dialog: Dialog? = null

    // The names the state bodies use for the listener, the dialog and the animation.
    val recognitionListener: SpeechRecognitionListener get() = speechListener
    /**
     * Reads and writes pass straight through to dialog, so a dialog set under either name is the
     * one the observers dismiss.
     */
    var listeningDialog: Dialog?
        get() = dialog
        set(value) { dialog = value }
    val loadingLottieJson get() = lottieJson


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The JSON is parsed again on each onCreateView. use closes the reader even if Gson
        // throws, and a parse failure propagates out of onCreateView.
        lottieJson = InputStreamReader(resources.openRawResource(R.raw.lottie_loading)).use { reader ->
            gson.fromJson(reader, JsonObject::class.java)
        }

        // Aggregate ViewBinding
        binding = FragmentSentenceListenAndSpeakBinding.inflate(inflater, container, false).apply {
            TextSizeUtils.applyTextSize(answer, 28)
        }

        // Every observer is bound to viewLifecycleOwner, so each is removed with the view and
        // added again on the next onCreateView.
        problemViewModel = getProblemViewModel {
            currentProblemLiveData.observe(viewLifecycleOwner, problemObserver)
            speakingStateLiveData.observe(viewLifecycleOwner, speakingStateObserver)
            // This is a second observer on the same speaking-state stream, so both run for each
            // emission.
            speakingStateLiveData.observe(viewLifecycleOwner, LiveDataObserver(this@SentenceListenAndSpeakFragment, 23))
            checkAnswerLiveData.observe(viewLifecycleOwner, checkAnswerObserver)
            // A null or empty hint shows "?" rather than blank text; for example, a hint of ""
            // renders "?".
            hintLiveData.observe(viewLifecycleOwner) { hint ->
                binding.answer.text = if (hint.isNullOrEmpty()) {
                    "?"
                } else {
                    hint
                }
            }
        }

        binding.play.setOnClickListener {
            problemViewModel?.startSpeaking()
        }

        return binding.root
    }


    override fun onDestroy() {
        // The recognizer is destroyed and then nulled before super.onDestroy, so the ?. calls
        // treat it as absent afterwards.
        speechRecognizer?.destroy()
        speechRecognizer = null

        super.onDestroy()
    }

    /**
     * This acts only on results that isNeedToRequest accepts. It copies the problem hint into the
     * answer view, showing "?" when the hint or the whole result is missing, and then asks the
     * view model for a fresh speech state.
     */
    private val problemObserver = Observer<Result<Pair<ProblemInfo, ProblemInfoStatus>>> { result ->
        if (isNeedToRequest(result)) {
            binding.answer.text =
                if (result.getOrNull()?.first?.hint.isNullOrEmpty()) "?" else result.getOrNull()?.first?.hint
            problemViewModel?.fetchSpeechState()
        }
    }

    /**
     * The dialog is dismissed on every emission, null included, before the null check. A true and
     * a false verdict show the same toast, formatted with this class's runtime name.
     */
    private val checkAnswerObserver = Observer<Boolean?> { isCorrect ->
        dialog?.dismiss()
        if (isCorrect == null) return@Observer

        val className = this::class.java.name

        val description = getString(R.string.toast_speaking_result_c, className)
        showToast(this, description)
    }

    /**
     * The dialog closes as soon as the state turns LISTENING, and other states leave it open.
     */
    private val speakingStateObserver = Observer<SpeechState?> { speakingState ->
        if (speakingState == SpeechState.LISTENING) {
            dialog?.dismiss()
        }
    }

    /**
     * Both ProblemRepository methods ignore their argument and return a new Job with no work
     * attached.
     */
    override fun fetchProblems(problemData: Result<Pair<ProblemInfo, ProblemInfoStatus>>): kotlinx.coroutines.Job {
        return kotlinx.coroutines.Job()
    }

    override fun fetchProblemStatuses(problemData: Result<Pair<ProblemInfo, ProblemInfoStatus>>): kotlinx.coroutines.Job {
        return kotlinx.coroutines.Job()
    }

    private val speechListener = object : SpeechRecognitionListener() {
        override fun onError(error: Int) {
            val speakingState = problemViewModel?.speakingStateLiveData?.value
            // A null or any non-CANCEL speaking state shows the hint, and a cancelled session
            // skips it.
            if (speakingState != SpeechState.CANCEL) {
                problemViewModel?.showHint()
            }

            // Any error except no-match goes to Crashlytics with this class as a custom key.
            // runCatching keeps a reporting failure inside the callback, and a no-match error only
            // shows a toast.
            if (error != SpeechRecognizer.ERROR_NO_MATCH) {
                runCatching {
                    val crashReporter = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                    crashReporter.setCustomKey("class", SentenceListenAndSpeakFragment::class.java.name)
                    crashReporter.recordException(Exception("stt onError: $error"))
                }
            } else {
                showToast(this@SentenceListenAndSpeakFragment, getString(R.string.toast_speaking_result_d))
            }

            when (error) {
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> {
                    // launchWhenStarted holds the permission dialog until the fragment is at least
                    // STARTED, so an error that arrives while stopped waits rather than showing
                    // the dialog then.
                    this@SentenceListenAndSpeakFragment.lifecycleScope.launchWhenStarted {
                        sentenceShowDialog(this@SentenceListenAndSpeakFragment)
                    }
                }
            }
        }

        // An answer goes through only when the session is not cancelled, a current problem exists,
        // its type is in choices and the bundle holds a recognition list. For example, a "J2"
        // problem with matches ["a","b"] passes both strings to answerSpeaking.
        override fun onResults(results: Bundle) {
            val speakingState = problemViewModel?.speakingStateLiveData?.value
            if (speakingState == SpeechState.CANCEL) {
                return
            }

            val problem = problemViewModel?.currentProblemLiveData

            problem?.value?.let { result ->
                if (!choices.contains(result.getOrNull()?.first?.type)) {
                    // not supports other type result
                    return
                }

                val speakMatches = results.getStringArrayList(
                    SpeechRecognizer.RESULTS_RECOGNITION
                ) ?: return

                problemViewModel?.answerSpeaking(speakMatches)
            }
        }
    }
}
