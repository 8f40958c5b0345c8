/*
 * Embeds a ControllableTextPlayerFragment in the text_player container. It passes the example
 * sentence, image and audio URLs, theme colour and a lazy-play flag, and registers this fragment
 * as its listener. Missing sentence or audio arguments become empty strings.
 */
package app.lesson.patternintro

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.delay
import app.quarorio.QuaroRioFragment
import app.quarorio.QuaroRioType

internal suspend fun PatternIntroSpeakingFragment.setTextPlayer() {
    val exampleSentence = arguments?.getString("key_example_sentence") ?: ""
    val imageUrl = arguments?.getString("key_image_url")
    val audioFileUrl = arguments?.getString("key_audio_file_url") ?: ""
    // Lazy play is on whenever noticeViewModel does not report a first visit for TYPE_SPEAKING, so
    // the child then skips its own delayed play.
    val lazyPlay = !noticeViewModel.isFirstVisit(QuaroRioType.TYPE_SPEAKING)

    val args = bundleOf(
        "key_image_url" to imageUrl,
        "key_audio_text" to exampleSentence,
        "key_audio_url" to audioFileUrl,
        "key_theme_color" to getThemeColor(),
        "key_lazy_play" to lazyPlay
    )

    tooltipFragment = ControllableTextPlayerFragment().apply {
        arguments = args
    }
    with(childFragmentManager.beginTransaction()) {
        replace(R.id.text_player, tooltipFragment!!)
        commit()
    }
    tooltipFragment?.listener = this@setTextPlayer
    // Stops the embedded player only while no recording is in progress.
    val stopIntroController = {
        if (!isRecording) tooltipFragment?.stopPlayback()
    }

    lifecycleScope.launchWhenResumed {
        // With lazy play, QuaroRioFragment is shown and the stop runs from its callback; otherwise
        // the stop runs 200 ms after resume.
        if (lazyPlay) {
            QuaroRioFragment.show(activity, QuaroRioType.TYPE_SPEAKING) { stopIntroController.invoke() }
        } else {
            delay(200)
            stopIntroController.invoke()
        }
    }
}
