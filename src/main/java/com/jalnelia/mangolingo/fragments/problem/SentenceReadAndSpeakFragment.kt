/*
 * Shows a read-aloud sentence problem and observes the activity-scoped ProblemViewModel's problem
 * and listening-state streams. Each handler is deferred until the fragment is resumed. Unlike the
 * listen-and-speak fragment, it observes neither answer scores nor the enabled flag, and it wires
 * no speak button. When a recognizer calls sttListener, it reports errors and submits recognition
 * candidates for the current problem only. The three create*Job overrides return the shared job
 * helpers, and onDestroy releases any held recognizer.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.app.Dialog
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import app.main.core.ui.problem.ProblemResultHandler
import app.main.core.model.problem.ProblemCallbacks
import app.problem2.ProblemViewModel
import app.main.core.viewmodel.problem.SpeechRecognitionListener
import app.main.core.util.TextViewUtils
import app.main.core.databinding.FragmentSentenceReadAndSpeakBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.ListeningState
import com.jalnelia.mangolingo.data.parser
import com.jalnelia.mangolingo.db.completionJob
import com.jalnelia.mangolingo.db.handlePermissionError
import com.jalnelia.mangolingo.db.isCurrentProblem
import com.jalnelia.mangolingo.db.problemJob
import com.jalnelia.mangolingo.db.resultJob
import com.jalnelia.mangolingo.repositories.ProblemResult
import java.io.InputStreamReader

class SentenceReadAndSpeakFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    private lateinit var binding: FragmentSentenceReadAndSpeakBinding
    private lateinit var gson: JsonObject
    private var speechRecognizer: SpeechRecognizer? = null
    private var dialog: Dialog? = null
    /**
     * Three permission entries, kept in the order given.
     */
    override val permissions = arrayOf(
        "E3",
        "E4",
        "E5"
    )

    private val viewModel: ProblemViewModel by activityViewModels()

    /**
     * Emissions for another problem are filtered out before a coroutine is launched.
     */
    private val problemObserver = Observer<ProblemResult> { result ->
        if (isCurrentProblem(this, result)) {
            lifecycleScope.launchWhenResumed {
                handleProblem(result)
            }
        }
    }

    /**
     * Takes a non-null ListeningState and forwards every value, unlike the nullable observer in
     * the listen-and-speak fragment.
     */
    private val listeningStateObserver = Observer<ListeningState> {
        lifecycleScope.launchWhenResumed {
            handleListeningState(it)
        }
    }

    private val sttListener = object : SpeechRecognitionListener {
        // onSpeechEnded runs on every error; reporting and permission handling follow as two
        // separate checks.
        override fun onError(errorCode: Int) {
            viewModel.onSpeechEnded()
            when (errorCode) {
                // ERROR_NO_MATCH is treated as an ordinary outcome and is not sent to Crashlytics;
                // runCatching keeps a reporting failure inside the callback.
                SpeechRecognizer.ERROR_NO_MATCH -> {}
                else -> {
                    runCatching {
                        FirebaseCrashlytics.getInstance().apply {
                            setCustomKey("class", SentenceReadAndSpeakFragment::class.java.name)
                            recordException(Exception("stt onError: $errorCode"))
                        }
                    }
                }
            }

            when (errorCode) {
                // This code is logged above and then handled after the fragment resumes.
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> {
                    lifecycleScope.launchWhenResumed {
                        handlePermissionError()
                    }
                }
            }
        }

        override fun onResults(results: Bundle) {
            // Needs a current problem in the view model that belongs to this fragment; an absent
            // recognition list submits nothing, otherwise the whole candidate list is passed on.
            viewModel.problem.value?.let { result ->
                if (isCurrentProblem(this@SentenceReadAndSpeakFragment, result)) {
                    val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    if (matches != null) {
                        viewModel.submitAnswer(matches)
                    }
                }
            }
        }
    }

    /**
     * The factories ignore result and return the shared helpers.
     */
    override fun createProblemJob(result: ProblemResult) = problemJob()

    override fun createResultJob(result: ProblemResult) = resultJob()

    override fun createCompletionJob(result: ProblemResult) = completionJob()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Reparsed on each onCreateView; use closes the reader whether or not parsing succeeds.
        gson = InputStreamReader(resources.openRawResource(R.raw.lottie_loading)).use { reader ->
            parser.fromJson(
                reader,
                JsonObject::class.java
            )
        }
        // Inflated without a parent, so the root gets no layout params from a container.
        binding =
            FragmentSentenceReadAndSpeakBinding.inflate(inflater)
        // Clips the container's children to its outline.
        binding.container.clipToOutline = true
        TextViewUtils.setTextSize(binding.answer, 28)

        // Bound to viewLifecycleOwner, so both observers detach when the view is destroyed.
        viewModel.problem.observe(viewLifecycleOwner, problemObserver)
        viewModel.listeningState.observe(viewLifecycleOwner, listeningStateObserver)
        return binding.root
    }

    override fun onDestroy() {
        // Releases the recognizer, if one is held, before the superclass teardown.
        speechRecognizer?.destroy()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
