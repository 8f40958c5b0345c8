/*
 * Handles a press of the main speak button according to the ordinal of the fragment's speaking
 * state. At ordinal 0 it starts speaking if the RECORD_AUDIO permission is granted, and otherwise
 * asks for that permission. At ordinal 2 it cancels speaking in the view model's scope and moves
 * the view to state 1.
 */
package app.injection

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment
import kotlinx.coroutines.launch
import app.problem2.CancelSpeakContinuation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class MainButtonClickCoroutine(
    private val fragment: VideoSpeakWithMicFragment
) : suspend (CoroutineScope) -> Unit {

    /** The form the click dispatcher builds and launches (the continuation is not kept). */
    constructor(fragment: VideoSpeakWithMicFragment, completion: Continuation<*>?) : this(fragment)

    /**
     * The suspend form ignores the scope and calls the plain invoke, so it never actually
     * suspends.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    operator fun invoke() {
        // Matching is by ordinal position, not by enum constant, so every ordinal other than 0 and
        // 2 falls through with no action.
        when (fragment.speakingState.ordinal) {
            0 -> {
                if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.problemViewModel?.startSpeak()
                } else {
                    // When permission is missing, only the request is launched and speaking is not
                    // started in this call.
                    fragment.requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                }
            }
            2 -> {
                fragment.problemViewModel?.let { viewModel ->
                    viewModel.viewModelScope.launch {
                        CancelSpeakContinuation(viewModel).invoke()
                    }
                }
                // The view switches at once, before the launched cancel coroutine runs, and it
                // switches even when the view model is null.
                fragment.updateViewForState(1)
            }
        }
    }
}
