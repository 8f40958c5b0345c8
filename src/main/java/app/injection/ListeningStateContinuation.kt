// SuspendLambda and DebugMetadata are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.injection

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.lifecycle.lifecycleScope
import app.model.SpeechState
import app.ui.common.showToast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment\$listeningStateObserver\$1\$1", f = "VideoSpeakFragment.kt", l = [], m = "invokeSuspend")
internal class ListeningStateContinuation(
    private val state: SpeechState?,
    private val fragment: VideoSpeakFragment,
    completion: Continuation<in ListeningStateContinuation>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            SpeechState.LISTENING -> {
                fragment.speechListener.isFinished = false
                fragment.dialog?.dismiss()
                if (SpeechRecognizer.isRecognitionAvailable(fragment.requireContext())) {
                    fragment.speechRecognizer?.destroy()
                    val speechRecognizer = SpeechRecognizer.createSpeechRecognizer(fragment.context)
                    val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    speechIntent.apply {
                        putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
                        putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, fragment.requireContext().packageName)
                        runCatching {    // speech error 잡기
                            speechRecognizer.setRecognitionListener(fragment.speechListener)
                            speechRecognizer.startListening(this)
                        }.onFailure {
                            FirebaseCrashlytics.getInstance().apply {
                                setCustomKey("class", VideoSpeakFragment::class.java.name)
                                recordException(Exception("speech recognition service error", it))
                            }
                            fragment.showToast(R.string.toast_speech_recognition_error_message)
                        }
                    }
                    fragment.speechRecognizer = speechRecognizer
                } else {
                    fragment.lifecycleScope.launchWhenStarted {
                        fragment.problemViewModel?.skipProblem()
                    }
                }
            }

            else -> return Unit
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return ListeningStateContinuation(
            state,
            fragment,
            p2 as Continuation<in ListeningStateContinuation>,
        ).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ListeningStateContinuation(
            state,
            fragment,
            completion as Continuation<in ListeningStateContinuation>,
        ) as Continuation<Unit>
    }
}
