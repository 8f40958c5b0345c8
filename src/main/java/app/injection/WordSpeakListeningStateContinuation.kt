/*
 * Reacts to a speech state change on the word speak screen. While listening, the speak button is
 * disabled and greyed and a new speech recognizer is started, or a speak dialog is offered when
 * recognition is unavailable. Every other state, null included, restores the enabled button and
 * its colors.
 */
package app.injection

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment
import app.model.SpeechState
import com.jalnelia.mangolingo.R
import app.util.colorStateList
import app.ui.common.showToastResource
import app.util.tintDrawable

// Updates the speak button and starts speech recognition while listening.
suspend fun WordSpeakFragment.wordSpeakListeningStateContinuation(speechState: SpeechState?) {
    // The answer view is hidden on every call, whatever the state.
    binding.answer.visibility = View.INVISIBLE

    when (speechState) {
        SpeechState.LISTENING -> {
            binding.speakButton.isEnabled = false
            binding.speakButton.backgroundTintList = getResources().getColor(R.color.dark_10, null).colorStateList()
            val micOffDrawable = getResources().getDrawable(R.drawable.ic_speaker_on_2, null)
            micOffDrawable?.tintDrawable(getResources().getColor(R.color.speaker_disabled, null))
            binding.speakerIcon.setImageDrawable(micOffDrawable)

            // The listener is marked inactive and any open dialog is dismissed before a new
            // recognition starts.
            recognitionListener.active = false
            dialog?.dismiss()
            if (SpeechRecognizer.isRecognitionAvailable(requireContext())) {
                // Any previous recognizer is destroyed first, so only the newest one stays in the
                // field.
                speechRecognizer?.destroy()
                val sr = SpeechRecognizer.createSpeechRecognizer(context)
                // Recognition is requested in US English and tagged with this app's package.
                val recognizerIntent =
                    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                        putExtra(
                            RecognizerIntent.EXTRA_LANGUAGE,
                            "en-US"
                        )
                        putExtra(
                            RecognizerIntent.EXTRA_CALLING_PACKAGE,
                            requireContext().packageName
                        )
                    }
                // A failure is reported to Crashlytics with the fragment class as a key, and a
                // toast is shown; the new recognizer is still stored below.
                runCatching {
                    sr.setRecognitionListener(recognitionListener)
                    sr.startListening(recognizerIntent)
                }.onFailure {
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("class", WordSpeakFragment::class.java.name)
                        recordException(Exception("speech recognition service error", it))
                    }
                    showToastResource(R.string.toast_speech_recognition_error_message)
                }
                speechRecognizer = sr
            } else {
                // The dialog opens only once the lifecycle is started; its callback writes the new
                // dialog back to the field, and confirming clears the listener's text.
                lifecycleScope.launchWhenStarted {
                    showSpeakDialog(
                        context = context,
                        dialog = dialog,
                        onDialogUpdate = { dialog = it },
                        onClickCheck = { recognitionListener.text = "" }
                    )
                }
            }
        }
        else -> {
            binding.speakButton.isEnabled = true
            binding.speakButton.backgroundTintList = type.colorStateList()
            val micOnDrawable = getResources().getDrawable(R.drawable.ic_speaker_on_2, null)
            micOnDrawable?.tintDrawable(tintColor)
            binding.speakerIcon.setImageDrawable(micOnDrawable)
        }
    }
}
