/*
 * Runs a read-and-speak exercise screen around the shared ProblemViewModel. onCreateView loads a
 * loading animation, inflates the binding and subscribes to the current problem and speaking
 * state. Recognizer callbacks arrive in speechListener, which hands recognised phrases to
 * answerSpeaking or reports the error and calls speakError. A debounced skip button is shown or
 * hidden from the speaking state. The host is held as retryCallback between onAttach and onDetach
 * when it implements RetryCallback, and the recognizer, listener and animation are also reachable
 * under the alias names below.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import app.common.isNeedToRequest
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import app.observers.ObserverRouter
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import app.injection.SentenceReadAndSpeakFragmentBase
import app.feedback.popup.ChoiceProvider
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import app.injection.SentenceDialogJob
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.databinding.FragmentSentenceReadAndSpeakBinding
import app.popup.ProblemRepository
import app.popup.RetryCallback
import app.popup.getProblemViewModel
import speech.SpeechRecognitionListener
import app.model.SpeechState
import app.ui.common.showToast
import util.clickDebounce
import app.problem2.ProblemViewModel
import app.problem2.speakError
import java.io.InputStreamReader
import androidx.lifecycle.lifecycleScope
import app.util.TextSizeUtils

class SentenceReadAndSpeakFragment : SentenceReadAndSpeakFragmentBase(), ChoiceProvider,
    ProblemRepository {

    /**
     * These are the accepted problem types. onResults returns without answering for any other type
     * or a null one, while "E4", for example, passes.
     */
    private val choices: Array<String> = arrayOf("E3", "E4", "E5")
    override fun getChoices() = choices

    // callback
    var retryCallback: RetryCallback? = null

    /* view cache */
    var binding: FragmentSentenceReadAndSpeakBinding by AutoClearedValueFactory.autoCleared(this)

    /* view model */
    var problemViewModel: ProblemViewModel? = null

    /* raw file */
    private lateinit var lottieJson: JsonObject

    /* speech to text */
    private var speechRecognizer: SpeechRecognizer? = null
    var dialog: Dialog? = null

    // The names the state bodies use for the view model, the recognizer, its listener and the animation.
    val viewModel get() = problemViewModel
    /**
     * This reads and writes the private speechRecognizer, so a recognizer set through this name is
     * the one onDestroy destroys.
     */
    var recognizer: SpeechRecognizer?
        get() = speechRecognizer
        set(value) { speechRecognizer = value }
    val listener: SpeechRecognitionListener get() = speechListener
    val loadingLottieJson get() = lottieJson


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing RetryCallback is kept, and any other context leaves
        // retryCallback null.
        if (context is RetryCallback) {
            retryCallback = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // use closes the reader even when Gson throws, and the JSON is parsed again on each view
        // creation.
        lottieJson = InputStreamReader(resources.openRawResource(R.raw.lottie_loading)).use {
            gson.fromJson(it, JsonObject::class.java)
        }

        // Aggregate ViewBinding
        binding = FragmentSentenceReadAndSpeakBinding.inflate(inflater).apply {
            // The container's children are clipped to its outline, so its background shape bounds
            // them.
            this.container.clipToOutline = true
            TextSizeUtils.applyTextSize(answer, 28)
        }

        // The observers use viewLifecycleOwner, so they are removed with the view and registered
        // again on the next onCreateView.
        problemViewModel = getProblemViewModel {
            currentProblemLiveData.observe(viewLifecycleOwner, problemObserver)
            speakingStateLiveData.observe(viewLifecycleOwner, speakingStateObserver)
            speakingStateLiveData.observe(viewLifecycleOwner, ObserverRouter(this@SentenceReadAndSpeakFragment, 27))

            binding.skipSpeakProblem.apply {
                setOnClickListener(
                    clickDebounce(
                        this@SentenceReadAndSpeakFragment.lifecycleScope,
                        SentenceReadAndSpeakClickListener(this@SentenceReadAndSpeakFragment)
                    )
                )
                // isTimed only sets the starting visibility, and speakingStateObserver overwrites
                // it on each state emission.
                visibility = if (isTimed) View.VISIBLE else View.GONE
            }
        }

        return binding.root
    }


    override fun onDestroy() {
        speechRecognizer?.destroy()
        speechRecognizer = null

        super.onDestroy()
    }

    override fun onDetach() {
        // The host reference is cleared so the fragment keeps no hold on it once detached.
        retryCallback = null
        super.onDetach()
    }

    /**
     * This only asks the view model for a fresh speech state, and only for results that
     * isNeedToRequest accepts. The answer text is not touched here.
     */
    private val problemObserver = Observer<Result<Pair<ProblemInfo, ProblemInfoStatus>>> { result ->
        if (isNeedToRequest(result)) {
            problemViewModel?.fetchSpeechState()
        }
    }

    /**
     * The skip button is visible only for NOT_ENABLED or SKIPPED. Any other state, null included,
     * hides it; LISTENING, for example, hides it.
     */
    private val speakingStateObserver = Observer<SpeechState?> { speakingState ->
        if (speakingState in setOf(SpeechState.NOT_ENABLED, SpeechState.SKIPPED)) {
            binding.skipSpeakProblem.isVisible = true
        } else {
            binding.skipSpeakProblem.isVisible = false
        }
    }

    /**
     * Both repository methods ignore their argument and return a new Job with no work attached.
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
            // A null or non-CANCEL state shows the hint and reports the speech error to the view
            // model, while a cancelled session skips both.
            if (speakingState != SpeechState.CANCEL) {
                problemViewModel?.showHint()
                // The speech failed: the skip button offers the skip-speak popup (speakingStateObserver).
                problemViewModel?.speakError()
            }

            // Every error except no-match is recorded in Crashlytics with this class as a custom
            // key, and runCatching keeps a reporting failure inside the callback. A no-match error
            // only shows a toast.
            if (error != SpeechRecognizer.ERROR_NO_MATCH) {
                runCatching {
                    val crashReporter = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                    crashReporter.setCustomKey("class", SentenceReadAndSpeakFragment::class.java.name)
                    crashReporter.recordException(Exception("stt onError: $error"))
                }
            } else {
                showToast(this@SentenceReadAndSpeakFragment, getString(R.string.toast_speaking_result_d))
            }

            when (error) {
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> {
                    // launchWhenStarted holds the dialog job until the fragment is at least
                    // STARTED, so a permission error received while stopped is handled after the
                    // fragment restarts.
                    this@SentenceReadAndSpeakFragment.lifecycleScope.launchWhenStarted {
                        SentenceDialogJob(this@SentenceReadAndSpeakFragment)
                    }
                }
            }
        }

        // A cancelled session ignores late results, so speech that finishes after cancelling never
        // reaches answerSpeaking.
        override fun onResults(results: Bundle) {
            val speakingState = problemViewModel?.speakingStateLiveData?.value
            if (speakingState == SpeechState.CANCEL) {
                return
            }

            val problem = problemViewModel?.currentProblemLiveData

            // A null problem value skips answering. So does a failed Result, because its type
            // reads as null, which is not in choices.
            problem?.value?.let { result ->
                if (result.getOrNull()?.first?.type !in this@SentenceReadAndSpeakFragment.choices) {
                    // not supports other type result
                    return
                }

                // A bundle without a recognition list ends the callback with no answer; otherwise
                // the whole list of candidate phrases is passed on.
                val speakMatches = results.getStringArrayList(
                    SpeechRecognizer.RESULTS_RECOGNITION
                ) ?: return

                problemViewModel?.answerSpeaking(speakMatches)
            }
        }
    }
}
