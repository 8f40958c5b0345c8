/*
 * When the state is LISTENING, restarts speech recognition for the read-and-speak fragment. It
 * marks the listener as not listening, dismisses the dialog, replaces the old recognizer with a
 * new one wired to the fragment's listener, and stores the new one. If the device has no
 * recognition service, a sentence dialog job runs once the fragment has started. Any other state
 * does nothing.
 */
package app.injection

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.lifecycle.lifecycleScope
import app.ui.common.showToastResource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceReadAndSpeakFragment
import app.model.SpeechState

internal class SpeechListeningCoroutine(
    private val listeningState: SpeechState?,
    private val fragment: SentenceReadAndSpeakFragment
) {
    operator fun invoke() {
        if (listeningState== SpeechState.LISTENING) {
            fragment.listener.isListening = false
            fragment.dialog?.dismiss()

            if (SpeechRecognizer.isRecognitionAvailable(fragment.requireContext())) {
                // The old recognizer is destroyed before the new one is created, so the fragment
                // keeps only one.
                fragment.recognizer?.destroy()
                val speech = SpeechRecognizer.createSpeechRecognizer(fragment.context)
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    // The recognition language is fixed to US English whatever the device locale.
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE,
                        "en-US"
                    )
                    putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, fragment.requireContext().packageName)
                }

                // A failure while setting the listener or starting recognition is reported to
                // Crashlytics, with the fragment class as a custom key, and shown as a toast; it
                // is not rethrown.
                try {
                    speech.setRecognitionListener(fragment.listener)
                    speech.startListening(intent)
                } catch (e: Throwable) {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.setCustomKey("class", SentenceReadAndSpeakFragment::class.java.name)
                    crashlytics.recordException(Exception("speech recognition service error", e))
                    fragment.showToastResource(R.string.toast_speech_recognition_error_message)
                }

                // The new recognizer is stored even when starting failed, so the next call still
                // destroys it.
                fragment.recognizer = speech
            } else {
                fragment.lifecycleScope.launchWhenStarted {
                    SentenceDialogJob(fragment)
                }
            }
        }
    }
}
