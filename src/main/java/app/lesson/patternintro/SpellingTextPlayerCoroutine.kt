/*
 * Builds the text player for the selected spelling example. Arguments carry the image URL, parsed
 * markup and audio URL. A new ControllableTextPlayerFragment replaces the text_player container
 * and is kept in pendingFragment.
 */
package app.lesson.patternintro

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.quarorio.QuaroRioFragment
import app.quarorio.QuaroRioType
import app.util.parseMarkup
import com.jalnelia.mangolingo.R

suspend fun PatternIntroSpellingFragment.setTextPlayer() {
    // Builds nothing when no example is selected.
    val selectedExample = selectedExample ?: return
    val markdownText = selectedExample.markdown?.let {
        parseMarkup(it, mutableListOf())
    } ?: ""
    val imageUrl = selectedExample.patternExampleInfo?.imageUrl
    val audioFileUrl = selectedExample.markdownAudioFileUrl
    // When isFirstVisit returns false, lazy play is set and the spelling notice is shown below.
    val preventAutoPlay = !noticeViewModel.isFirstVisit(QuaroRioType.TYPE_SPELLING)

    val bundle = bundleOf(
        "key_image_url" to imageUrl,
        "key_audio_text" to markdownText,
        "key_audio_url" to audioFileUrl,
        "key_theme_color" to themeColor,
        "key_lazy_play" to preventAutoPlay
    )
    pendingFragment = ControllableTextPlayerFragment().apply { arguments = bundle }

    childFragmentManager.beginTransaction()
        .replace(R.id.text_player, pendingFragment!!)
        .commit()

    if (preventAutoPlay) {
        // The notice waits until the fragment is started. Its callback stops playback on whatever
        // pendingFragment holds at that time, and skips the stop if that is null.
        lifecycleScope.launchWhenStarted {
            QuaroRioFragment.show(activity, QuaroRioType.TYPE_SPELLING) {
                pendingFragment?.stopPlayback()
            }
        }
    }
}
