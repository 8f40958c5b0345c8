/*
 * On the LISTENING state, replaces the fragment's speech recognizer with a new US English one and
 * starts listening. Where recognition is unavailable, it runs the dialog continuation once the
 * fragment is started. Start failures go to Crashlytics and a toast; other states do nothing.
 */
package app.injection

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.model.SpeechState
import app.ui.common.showToastResource
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment

suspend fun videoSpeakListeningStateObserver(
	listeningState: SpeechState?,
	fragment: VideoSpeakWithMicFragment
) {
	when (listeningState) {
		SpeechState.LISTENING -> {
			fragment.recognitionListener.active = false
			fragment.dialog?.dismiss()
			if (SpeechRecognizer.isRecognitionAvailable(fragment.requireContext())) {
				// The old recognizer is destroyed before its replacement is created.
				fragment.speechRecognizer?.destroy()
				val speechRecognizer =
					SpeechRecognizer.createSpeechRecognizer(fragment.context)
				val intent =
					Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
						putExtra(
							RecognizerIntent.EXTRA_LANGUAGE,
							"en-US"
						)
						putExtra(
							RecognizerIntent.EXTRA_CALLING_PACKAGE,
							fragment.requireContext().packageName
						)
					}
				// Binding the listener, starting, and switching the view to state 3 share one
				// catch, so a failure skips the later steps.
				runCatching {
					speechRecognizer.setRecognitionListener(fragment.recognitionListener)
					speechRecognizer.startListening(intent)
					fragment.updateViewForState(3)
				}.onFailure {
					CrashReporter.getInstance().apply {
						setCustomKey("class", VideoSpeakWithMicFragment::class.java.name)
						recordException(Exception("speech recognition service error", it))
					}
					showToastResource(
						fragment,
						R.string.toast_speech_recognition_error_message
					)
				}
				// The new recognizer is stored even if starting failed, so the next LISTENING pass
				// destroys it.
				fragment.speechRecognizer = speechRecognizer
			} else {
				fragment.lifecycleScope.launchWhenStarted {
					fragment.videoSpeakDialogContinuation()
				}
			}
		}
		null -> Unit
		else -> Unit
	}
}
