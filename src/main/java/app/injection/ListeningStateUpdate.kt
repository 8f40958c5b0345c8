/*
 * Reconfigures the mic button for a SpeechState and, on SPEAK, starts a new speech recognition
 * session. For SPEAK the button is disabled and given the rotate icon with fixed tints, the
 * fragment's recognition listener is turned off and any listening dialog dismissed. After that it
 * either shows a dialog when no recognition service exists or replaces the fragment's recognizer.
 * LISTENING, LISTEN_RESULT and COMPLETE recolour the button from the view model's colour pair.
 */
package app.injection

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.lifecycle.lifecycleScope
import app.model.SpeechState
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.ui.common.showToastResource
import app.util.colorStateList
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment

class ListeningStateUpdate(
    private val fragment: SentenceListenAndSpeakFragment,
    private val state: SpeechState
) {
    operator fun invoke() {
        // Enabling first means every state except SPEAK leaves the button enabled, including
        // states the when ignores.
        fragment.getBinding().micButton.isEnabled = true
        when (state) {
            SpeechState.SPEAK -> {
                fragment.getBinding().micButton.isEnabled = false
                fragment.getBinding().micButton.backgroundTintList = colorStateList(-1)
                fragment.getBinding().micButton.setImageResource(R.drawable.ic_rotate_ccw)
                fragment.getBinding().micButton.imageTintList =
                    colorStateList(fragment.resources.getColor(R.color.dark_40, null))

                fragment.recognitionListener.active = false
                fragment.listeningDialog?.dismiss()

                fragment.apply {
                    if (!SpeechRecognizer.isRecognitionAvailable(requireContext())) {
                        // The dialog is deferred until the fragment is at least started.
                        fragment.lifecycleScope.launchWhenStarted {
                            sentenceShowDialog(fragment)
                        }
                    } else {
                        // The fragment holds a single recognizer; the previous one is destroyed
                        // before a new one is created and stored.
                        speechRecognizer?.destroy()
                        val sr = SpeechRecognizer.createSpeechRecognizer(context)
                        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                            // The recognition language is fixed to en-US regardless of the device
                            // locale.
                            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
                            putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, requireContext().packageName)
                        }
                        // A failure while attaching the listener or starting to listen is recorded
                        // with the fragment class as a custom key and shown as a toast; the new
                        // recognizer is still stored afterwards.
                        runCatching {
                            sr.setRecognitionListener(fragment.recognitionListener)
                            sr.startListening(intent)
                        }.onFailure {
                            CrashReporter.getInstance().apply {
                                setCustomKey("class", SentenceListenAndSpeakFragment::class.java.name)
                                recordException(Exception("speech recognition service error", it))
                            }
                            showToastResource(R.string.toast_speech_recognition_error_message)
                        }
                        speechRecognizer = sr
                    }
                }
            }
            SpeechState.LISTENING, SpeechState.LISTEN_RESULT, SpeechState.COMPLETE -> {
                // Without a colour pair the button keeps its current look but stays enabled.
                val (primaryColor, secondaryColor) = fragment.problemViewModel?.colorsLiveData?.value as? Pair<Int, Int> ?: return

                fragment.getBinding().micButton.backgroundTintList = colorStateList(primaryColor)
                fragment.getBinding().micButton.setImageResource(R.drawable.ic_rotate_ccw)
                fragment.getBinding().micButton.imageTintList = colorStateList(secondaryColor)
            }
            else -> { }
        }
    }

}

/** The screen's binding as this body reads it. */
private fun SentenceListenAndSpeakFragment.getBinding() = binding
