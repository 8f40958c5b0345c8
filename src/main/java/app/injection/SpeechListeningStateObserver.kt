/*
 * Starts speech recognition for the video choice-answer fragment and ignores any other state or a
 * null one. It resets the listener's success flag and dismisses any open dialog. If recognition is
 * available, it creates a fresh SpeechRecognizer wired to the fragment's listener; otherwise it
 * launches VideoChoiceDialogShower once the fragment is started.
 */
package app.injection

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment
import androidx.lifecycle.lifecycleScope
import app.model.SpeechState
import app.ui.common.showToastResource

class SpeechListeningStateObserver(
    private val speechState: SpeechState?,
    private val fragment: VideoChoiceAnswerFragment,
) {
    fun invokeSuspend() {
        // Only the state with ordinal 1 starts speech recognition
        when (speechState?.ordinal) {
            1 -> {
                fragment.speechListener.isSuccess = false
                fragment.dialog?.dismiss()
                if (SpeechRecognizer.isRecognitionAvailable(fragment.requireContext())) {
                    // The previous recognizer is destroyed before a new one is created, and the
                    // fragment's field is replaced further down.
                    fragment.speechRecognizer?.destroy()
                    val recognizer = SpeechRecognizer.createSpeechRecognizer(fragment.context)
                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                        // The recognition language is fixed to en-US whatever the device locale.
                        putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
                        putExtra(
                            RecognizerIntent.EXTRA_CALLING_PACKAGE,
                            fragment.requireContext().packageName
                        )
                    }
                    // A failure while setting the listener or starting to listen is caught here
                    // instead of crashing. It is reported to Crashlytics with the fragment class
                    // as a custom key, and a toast is shown.
                    val result = runCatching {
                        recognizer.setRecognitionListener(fragment.speechListener)
                        recognizer.startListening(intent)
                    }
                    result.exceptionOrNull()?.let {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.setCustomKey("class", VideoChoiceAnswerFragment::class.java.name)
                        crashlytics.recordException(Exception("speech recognition service error", it))
                        showToastResource(
                            fragment,
                            R.string.toast_speech_recognition_error_message
                        )
                    }
                    // The recognizer is stored even when starting failed, so the next start
                    // destroys it before creating another.
                    fragment.speechRecognizer = recognizer
                } else {
                    fragment.lifecycleScope.launchWhenStarted { VideoChoiceDialogShower(fragment).invokeSuspend() }
                }
            }
            else -> Unit
        }
    }
}
