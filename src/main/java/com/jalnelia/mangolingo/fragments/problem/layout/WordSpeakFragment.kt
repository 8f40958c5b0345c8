/*
 * Shows a word-speaking problem and turns speech recognition callbacks into answers or hints for
 * the shared problem view model. onCreateView loads the loading animation, inflates the binding
 * and attaches answer, problem and speaking-state observers to the view model. The recognition
 * listener then posts recognised phrases as the answer, or posts a hint and reports on errors,
 * unless the speaking state is CANCEL. The recognizer, if one was set, is destroyed with the
 * fragment.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.app.Dialog
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.databinding.FragmentWordSpeakProblemBinding
import app.feedback.popup.ChoiceProvider
import coroutine.emptyJob
import binding.autoCleared
import kotlinx.coroutines.Job
import app.ui.click.ClickRouter as ClickListener
import app.observers.ObserverDispatcher2 as StateObserver
import app.injection.ObserverRouter as AnswerObserver
import app.injection.ProfileObserver as FragmentTask
import app.injection.HiltWordSpeakFragment
import app.injection.WordSpeakShowDialog
import app.injection.LiveDataObserver as ProblemInfoObserver
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.model.SpeechState as SpeakingState
import speech.SpeechRecognitionListener
import com.google.android.play.core.splitinstall.SplitInstallManager
import app.ui.common.showToast
import app.problem2.ProblemViewModel
import app.problem2.answerLiveData
import app.problem2.postAnswerSpeaking
import app.problem2.postHintInfo
import app.problem2.residentProblemLiveData
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import java.io.InputStreamReader
import app.util.TextSizeUtils

class WordSpeakFragment :
    HiltWordSpeakFragment(),
    ChoiceProvider,
    ProblemRepository {

    @JvmField var viewModel: ProblemViewModel? = null
    var animation: JsonObject? = null

    var speechRecognizer: SpeechRecognizer? = null
    @Inject
    lateinit var speechHelper: SplitInstallManager
    /**
     * Read-only aliases of the injected manager and of the view model field.
     */
    val installManager get() = speechHelper
    val problemViewModel get() = viewModel
    var dialog: Dialog? = null

    /**
     * The only problem type whose recognition results onResults submits.
     */
    private val choices: Array<String> = arrayOf("E1")
    override fun getChoices() = choices
    var binding: FragmentWordSpeakProblemBinding by autoCleared()

    var selectedIndex = -1
    var previousIndex = -1
    val type get() = previousIndex
    val tintColor get() = selectedIndex
    /**
     * Falls back to an empty object until onCreateView has loaded the raw animation.
     */
    val loadingLottieJson get() = animation ?: JsonObject()
    var answerIndex = -1

    val answerObserver = AnswerObserver(this, 3)
    val problemObserver = ProblemInfoObserver(this, 6)
    val fragmentTask = FragmentTask(this, 2)
    val sttObserver = StateObserver(this, 27)

    val recognitionListener = object : SpeechRecognitionListener() {
        override fun onError(code: Int) {
            if (viewModel == null) return

            // A cancelled session gets no hint, but its errors are still reported or toasted
            // below.
            if (viewModel?.speakingStateLiveData?.value != SpeakingState.CANCEL) {
                viewModel?.postHintInfo()
            }

            // Any code but no-match is reported to Crashlytics, and runCatching keeps a reporting
            // failure from escaping the callback; a no-match only shows a toast.
            if (code != SpeechRecognizer.ERROR_NO_MATCH) {
                runCatching {
                    FirebaseCrashlytics.getInstance().let {
                        it.setCustomKey("class", WordSpeakFragment::class.java.name)
                        it.recordException(java.lang.Exception("stt onError: $code"))
                    }
                }
            } else {
                showToast(getString(R.string.toast_speaking_result_d))
            }

            // The permission dialog waits until the fragment is resumed, so an error that arrives
            // while it is in the background does not show the dialog early.
            if (code == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                lifecycleScope.launchWhenResumed(WordSpeakShowDialog(this@WordSpeakFragment, null) as suspend CoroutineScope.() -> Unit)
            }
        }

        override fun onResults(results: Bundle) {
            if (viewModel == null) return
            if (viewModel?.speakingStateLiveData?.value == SpeakingState.CANCEL) {
                return
            }
            // The value is a Result: on failure getOrNull yields null, the type is then null and
            // the check below drops it.
            val result = viewModel?.residentProblemLiveData?.value ?: return
            // Only answer problems of the types this fragment shows
            val type = result.getOrNull()?.first?.type
            if (!choices.contains(type)) {
                return
            }

            // A bundle without the recognition list yields no answer; otherwise every candidate
            // phrase goes to the view model.
            val searchArr: ArrayList<String> =
                results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) ?: return
            viewModel?.postAnswerSpeaking(searchArr)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // use closes the reader once Gson has parsed the raw Lottie JSON, which happens before the
        // binding exists.
        animation = InputStreamReader(resources.openRawResource(R.raw.lottie_loading)).use {
            gson.fromJson(
                it,
                JsonObject::class.java
            )
        }

        // AutoCleared binding 생성 & 보관
        binding = FragmentWordSpeakProblemBinding.inflate(inflater)

        binding.container.clipToOutline = true
        binding.wordPlayerBackground.setOnClickListener(ClickListener(this, 17))

        TextSizeUtils.applyTextSize(binding.word, 56)

        // VM 연결
        viewModel = getProblemViewModel {
            answerLiveData.observe(viewLifecycleOwner, answerObserver)
            residentProblemLiveData.observe(viewLifecycleOwner, problemObserver)
            speakingStateLiveData.observe(viewLifecycleOwner, sttObserver)
        }
        return binding.root
    }

    /**
     * Releases the recognizer before the superclass call and nulls it, so no destroyed instance is
     * kept.
     */
    override fun onDestroy() {
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroy()
    }

    /**
     * This fragment does no fetching; both hooks return the empty job.
     */
    override fun fetchProblems(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return emptyJob()
    }

    override fun fetchProblemStatuses(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return emptyJob()
    }
}
