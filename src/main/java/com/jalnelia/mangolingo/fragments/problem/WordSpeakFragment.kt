/*
 * Shows a speaking problem for the "E1" tag, where the learner answers aloud and a speech
 * recognizer's transcripts are checked by the ProblemViewModel shared with the activity.
 * onCreateView parses a loading animation from a raw resource, inflates the layout, wires the
 * speak button and registers observers for problem, listening state and index. Each observer
 * defers its continuation with launchWhenResumed, so UI work runs only while the fragment is
 * resumed. The speech listener resets listening on every error, reports unexpected errors to
 * Crashlytics and hands results to checkAnswer only while the shown problem is still current. The
 * recognizer is destroyed together with the view.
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
import app.main.core.common.ScoreResult
import app.main.core.common.callback.ProblemCallbacks
import app.main.core.databinding.FragmentWordSpeakProblemBinding
import app.main.core.ui.problem.ProblemResultHandler
import app.main.core.util.setTextSize
import app.problem2.ProblemViewModel
import app.main.core.viewmodel.problem.SpeechRecognitionListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.ListeningState
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.correctJob
import com.jalnelia.mangolingo.db.isCurrentProblem
import com.jalnelia.mangolingo.db.skipJob
import com.jalnelia.mangolingo.db.wrongJob
import com.jalnelia.mangolingo.repositories.ProblemResult
import kotlinx.coroutines.Job
import java.io.InputStreamReader

class WordSpeakFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    override val tags: Array<String> = arrayOf("E1")

    private lateinit var binding: FragmentWordSpeakProblemBinding

    private var speechRecognizer: SpeechRecognizer? = null
    private var dialog: Dialog? = null
    private lateinit var lottieJson: JsonObject

    private val viewModel: ProblemViewModel by activityViewModels()

    private var selectedIndex = -1
    private var pendingIndex = -1

    /**
     * A null pair is dropped here, before any coroutine is launched.
     */
    private val indexObserver = Observer<Pair<Int, Int>?> {
        it ?: return@Observer
        lifecycleScope.launchWhenResumed { showIndexContinuation(it) }
    }

    private val problemObserver = Observer<ProblemResult> {
        // Updates for a problem that isCurrentProblem rejects are ignored, so a stale result
        // cannot redraw this screen.
        if (!isCurrentProblem(it)) return@Observer
        lifecycleScope.launchWhenResumed { showProblemContinuation(it) }
    }

    private val feedbackObserver = Observer<ScoreResult> {
        lifecycleScope.launchWhenResumed { feedbackContinuation(it) }
    }

    private val listeningObserver = Observer<ListeningState> {
        lifecycleScope.launchWhenResumed { listeningStateContinuation(it) }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The use block closes the reader and the raw stream it wraps, even if Gson throws while
        // parsing; the file is parsed again on every view creation.
        lottieJson = InputStreamReader(resources.openRawResource(R.raw.lottie_loading)).use { reader ->
            gson.fromJson(reader, JsonObject::class.java)
        }

        binding = FragmentWordSpeakProblemBinding.inflate(inflater)
        binding.container.clipToOutline = true
        binding.speakButton.setOnClickListener(speakClick())
        binding.word.setTextSize(56)
        // All three observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed and are registered again for each new view.
        getViewModel().problem.observe(viewLifecycleOwner, problemObserver)
        getViewModel().listeningState.observe(viewLifecycleOwner, listeningObserver)
        getViewModel().index.observe(viewLifecycleOwner, indexObserver)
        return binding.root
    }

    override fun buildSkipJob(result: ProblemResult): Job = skipJob()

    override fun buildCorrectJob(result: ProblemResult): Job = correctJob()

    override fun buildWrongJob(result: ProblemResult): Job = wrongJob()

    /**
     * Every view model access in this class goes through this accessor, which returns the
     * activity-scoped field.
     */
    private fun getViewModel(): ProblemViewModel = viewModel

    private val speechListener = object : SpeechRecognitionListener {
        override fun onError(errorCode: Int) {
            // Listening is reset before anything else, so the screen leaves the listening state
            // even if the reporting below fails.
            getViewModel().resetListening()

            // A no-match error only means that no speech was recognised, so it is not reported.
            if (errorCode != SpeechRecognizer.ERROR_NO_MATCH) {
                // runCatching swallows any exception thrown while reporting, so the error callback
                // itself cannot crash the app.
                runCatching {
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("class", WordSpeakFragment::class.java.name)
                        recordException(Exception("stt onError: $errorCode"))
                    }
                }
            }

            // A permission error is reported above and also schedules retryListeningContinuation
            // for when the fragment is next resumed.
            if (errorCode == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                lifecycleScope.launchWhenResumed { retryListeningContinuation() }
            }
        }

        override fun onResults(results: Bundle) {
            // Results are dropped if there is no problem yet or if the problem is no longer
            // current, for example when recognition finishes after the learner has moved on.
            getViewModel().problem.value?.let { currentProblem ->
                if (!isCurrentProblem(currentProblem)) return

                // The whole candidate list is passed to checkAnswer; if the bundle has no list,
                // nothing is checked.
                val resultList = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                resultList?.let { getViewModel().checkAnswer(resultList) }
            }
        }
    }

    override fun onDestroyView() {
        // The safe call covers the case where no recognizer was ever created; destroying it here
        // releases it before the view goes away.
        speechRecognizer?.destroy()
        super.onDestroyView()
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
